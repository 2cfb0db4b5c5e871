package com.quamelia.core.util;

import java.lang.reflect.Method;

/**
 * Calls methods that the SDK hides (e.g. StorageManager.getVolumePaths) by reflection.
 */
public class ReflectUtil {

    /**
     * Calls methodName on target with the given parameter types (null for none) and arguments, and
     * returns its result as returnType. Returns null when the method is missing, not accessible or
     * throws; an argument that does not fit the parameters throws IllegalArgumentException.
     */
    public static <T> T invoke(String methodName, Object target, Class<T> returnType, Class[] paramTypes, Object[] args) {
        // A null target gives null without any lookup.
        if (target == null) {
            return null;
        }
        try {
            Method method;
            try {
                // getMethod finds public methods, inherited ones included. The fallback finds
                // non-public methods only in the target's own class, not in its superclasses.
                method = target.getClass().getMethod(methodName, paramTypes);
            } catch (NoSuchMethodException e) {
                method = target.getClass().getDeclaredMethod(methodName, paramTypes);
                method.setAccessible(true);
            }
            // A void method gives null. A result that returnType does not accept throws
            // ClassCastException, which gives null.
            return returnType.cast(method.invoke(target, args));
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }
}
