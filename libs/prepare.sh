#!/bin/bash
# Unpacks the AARs listed in target/aars.txt: classes into target/classes (androidx.test's, for the
# tests, into target/test-aars), res for aapt. aapt then makes R (compiled here) and the resource
# apk that Robolectric reads; the Android Extensions plugin is rewritten for the plain compiler.
set -e
t=$PWD/target; src=$(cd ../src/main && pwd)
rm -rf "$t/gen" "$t/aar"
mkdir -p "$t/aar" "$t/classes" "$t/test-aars" "$t/gen" "$t/test-config/com/android/tools"
res=(); pkgs=()
for a in $(tr : ' ' < "$t/aars.txt"); do
  d=$t/aar/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  case $a in */androidx/test/*) c=$t/test-aars ;; *) c=$t/classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$c"; done
  if [ -s "$d/R.txt" ] && [ -d "$d/res" ]; then
    res+=(-S "$d/res")
    pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"))
  fi
done
aapt package -f -m --auto-add-overlay -M "$src/AndroidManifest.xml" -S "$src/res" "${res[@]}" \
  -A "$src/assets" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$t/gen" -F "$t/resources.ap_"
find "$t/gen" -name Manifest.java -delete
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.alralin\n' \
  "$src/AndroidManifest.xml" "$t/resources.ap_" > "$t/test-config/com/android/tools/test_config.properties"
java -cp "$t/tools/asm.jar:$t/tools/asm-commons.jar" Remap.java \
  "$t/tools/kotlin-android-extensions.jar" "$t/android-extensions.jar"
