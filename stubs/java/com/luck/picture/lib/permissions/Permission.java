// Stand-in for PictureSelector's com.luck.picture.lib.permissions.Permission (absent from the
// served pictureselector): one permission and whether it is granted.
package com.luck.picture.lib.permissions;

public class Permission {

    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }

    @Override
    public String toString() {
        return "Permission{name='" + name + "', granted=" + granted + '}';
    }
}
