/*
 * Value type for a menu entry's name and icon resource id, with equality, hash and text form all
 * built from those two fields.
 */
package session.menu;

public class MainMenu {
    public String menuName;
    public int resIcon;
    /**
     * Lets a subclass refuse equality with a plain MainMenu; equals asks the other side, so the
     * relation stays symmetric.
     */
    public boolean canEqual(final Object other) {
        return other instanceof MainMenu;
    }

    public String getMenuName() {
        return this.menuName;
    }

    public int getResIcon() {
        return this.resIcon;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof MainMenu)) return false;
        final MainMenu other = (MainMenu) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$menuName = this.getMenuName();
        final Object other$menuName = other.getMenuName();
        // Two null names count as equal; otherwise names are compared with String.equals.
        if (this$menuName == null ? other$menuName != null : !this$menuName.equals(other$menuName)) return false;
        if (this.getResIcon() != other.getResIcon()) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Example: a null name gives 1*59+43 = 102, and resIcon 5 then gives 102*59+5 = 6023;
        // equal objects always produce equal hashes.
        final int PRIME = 59;
        int result = 1;
        final Object $menuName = this.getMenuName();
        result = result * PRIME + ($menuName == null ? 43 : $menuName.hashCode());
        result = result * PRIME + this.getResIcon();
        return result;
    }

    @Override
    public String toString() {
        return "MainMenu(menuName=" + this.getMenuName() + ", resIcon=" + this.getResIcon() + ")";
    }

    public void setMenuName(final String menuName) {
        this.menuName = menuName;
    }

    public void setResIcon(final int resIcon) {
        this.resIcon = resIcon;
    }
}
