package com.lxj.xpopup.animator;

/**
 * Stand-in for XPopup's animator type (not served here); popups show without animation.
 */
public abstract class PopupAnimator {
}
