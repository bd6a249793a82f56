package com.app.ui.data;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for objects matched by class name. Holds one target class plus extra accepted names; both
 * checks compare fully qualified names.
 */
public class RefreshItem {

    public Class<?> targetClass;
    /** The id of the thing the event is about (a consult, a patient...). */
    public String id;
    public List<String> extraTargetNames;

    /**
     * Object must be non-null. Matches its runtime class exactly, so a subclass instance does not
     * match its parent's name.
     */
    public boolean acceptsObject(Object object) {
        return acceptsName(object.getClass().getName());
    }

    public boolean acceptsClass(Class<?> object) {
        return acceptsName(object.getName());
    }

    // Accepts the target class name, or else any of the names added through addTargetClasses
    public boolean acceptsName(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }

        boolean accepted = false;

        if (targetClass != null) {
            accepted = name.equals(targetClass.getName());
        }
        if (!accepted && extraTargetNames != null) {
            accepted = extraTargetNames.contains(name);
        }

        return accepted;
    }

    /**
     * Creates the list on first use. Duplicates are kept, and a null element throws.
     */
    public void addTargetClasses(Class<?>... clazz) {
        if (extraTargetNames == null) {
            extraTargetNames = new ArrayList<>();
        }
        for (int i = 0; i < clazz.length; i++) {
            extraTargetNames.add(clazz[i].getName());
        }
    }
}
