// Stand-in for BottomBarLayout (com.chaychan.library): one tab: its title and either two icons
// (normal, selected) or a Lottie animation (asset name) played when it is selected.
package com.chaychan.library;

public class TabData {

    private final String title;
    private int normalIcon;
    private int selectedIcon;
    private String animationJson;

    public TabData(String title, int normalIcon, int selectedIcon) {
        this.title = title;
        this.normalIcon = normalIcon;
        this.selectedIcon = selectedIcon;
    }

    public TabData(String title, String animationJson) {
        this.title = title;
        this.animationJson = animationJson;
    }

    public String getTitle() { return title; }

    public int getNormalIcon() { return normalIcon; }

    public int getSelectedIcon() { return selectedIcon; }

    public String getAnimationJson() { return animationJson; }
}
