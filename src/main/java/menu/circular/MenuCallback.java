package menu.circular;

/**
 * The screen that hosts the round menu and carries out its items' actions
 * (RadialMenuView.setCallback).
 */
public interface MenuCallback {
}
