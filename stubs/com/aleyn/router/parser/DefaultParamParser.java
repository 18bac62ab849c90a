// Stand-in for LRouter (com.aleyn.router.parser.DefaultParamParser): reads one routed parameter
// of an activity (its intent extras) or fragment (its arguments) as the field's type.
package com.aleyn.router.parser;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public final class DefaultParamParser {

    private static final Gson GSON = new Gson();

    private DefaultParamParser() {
    }

    /**
     * Returns the parameter [name] of [target] as [type], or null when it is absent or does not
     * fit. Text is converted to numbers and booleans, and read as JSON for other types.
     */
    @SuppressWarnings({"unchecked", "deprecation"})
    public static <T> T parseDefault(Object target, String name, Class<T> type) {
        Bundle bundle = null;
        if (target instanceof Activity) {
            bundle = ((Activity) target).getIntent() == null ? null : ((Activity) target).getIntent().getExtras();
        } else if (target instanceof Fragment) {
            bundle = ((Fragment) target).getArguments();
        }
        Object value = bundle == null || type == null ? null : bundle.get(name);
        if (value == null) {
            return null;
        }
        Class<?> boxed = boxed(type);
        if (boxed.isInstance(value)) {
            return (T) value;
        }
        if (!(value instanceof String)) {
            return null;
        }
        String text = ((String) value).trim();
        try {
            if (boxed == Integer.class) {
                return (T) Integer.valueOf(text);
            } else if (boxed == Long.class) {
                return (T) Long.valueOf(text);
            } else if (boxed == Double.class) {
                return (T) Double.valueOf(text);
            } else if (boxed == Float.class) {
                return (T) Float.valueOf(text);
            } else if (boxed == Boolean.class) {
                return "true".equalsIgnoreCase(text) ? (T) Boolean.TRUE
                        : "false".equalsIgnoreCase(text) ? (T) Boolean.FALSE : null;
            }
            return (T) GSON.fromJson(text, boxed);
        } catch (NumberFormatException | JsonParseException e) {
            return null;
        }
    }

    private static Class<?> boxed(Class<?> type) {
        if (type == int.class) {
            return Integer.class;
        } else if (type == long.class) {
            return Long.class;
        } else if (type == double.class) {
            return Double.class;
        } else if (type == float.class) {
            return Float.class;
        } else if (type == boolean.class) {
            return Boolean.class;
        }
        return type;
    }
}
