/*
 * Rewrites the jar named by args[0] into args[1], one entry at a time. Each .class entry goes
 * through an ASM ClassRemapper driven by the single Remapper below, so every type reference,
 * descriptor and signature in a class gets the same renaming. All other entries are copied
 * unchanged, and each new entry carries only the old name.
 */
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Copies a compiler plugin built for kotlin-compiler-embeddable, whose IntelliJ classes sit under
 * org.jetbrains.kotlin.com.intellij, so that the plain compiler (com.intellij) can load it.
 */
public class Remap {
    public static void main(String[] args) throws Exception {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                // The prefix is replaced wherever it occurs in an internal name, so
                // org/jetbrains/kotlin/com/intellij/psi/PsiFile becomes com/intellij/psi/PsiFile;
                // names without the prefix come back as they were.
                return name.replace("org/jetbrains/kotlin/com/intellij/", "com/intellij/");
            }
        };
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                // Reads the current entry up to its end, and that data is written back as is when
                // the entry is not a class.
                byte[] bytes = in.readAllBytes();
                if (entry.getName().endsWith(".class")) {
                    // Flag 0 computes neither frames nor stack sizes; the reader's values pass
                    // through, remapped, because renaming leaves the bytecode's shape alone.
                    ClassWriter writer = new ClassWriter(0);
                    new ClassReader(bytes).accept(new ClassRemapper(writer, remapper), 0);
                    bytes = writer.toByteArray();
                }
                out.putNextEntry(new ZipEntry(entry.getName()));
                out.write(bytes);
            }
        }
    }
}
