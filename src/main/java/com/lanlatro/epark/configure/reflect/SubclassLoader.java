/*
 * Resolves, by naming convention, an optional subclass whose name is a given class name plus a
 * suffix, "Sub" by default. The candidate is accepted only when it is public, final and assignable
 * to the target; otherwise the given class is kept. The instance helpers construct such a subclass
 * with a no-argument or single-argument constructor. They return null when only the base class
 * resolves or construction throws, which tells callers to fall back to their own default.
 */
package com.lanlatro.epark.configure.reflect;

import android.support.annotation.Nullable;

import java.lang.reflect.Modifier;

/**
 * 动态加载子类，有规定的子类
 */
public class SubclassLoader {

    public interface Marker {
    }

    /**
     * 加载子类,如果子类不存在则返回Class本身
     * 子类规定：后缀为Sub，final公开，T的子类
     */
    public static <T> Class<T> resolveSubclass(Class<T> clazz) {
        return resolveSubclass(clazz, clazz, "Sub");
    }

    public static <T> Class<T> resolveSubclass(Class<T> target, Class<? extends T> impl) {
        return resolveSubclass(target, impl, "Sub");
    }

    /**
     * @param target  要求加载的类
     * @param impl    要求的实现类
     * @param postfix 要求的后缀
     */
    public static <T> Class<T> resolveSubclass(Class<T> target, Class<? extends T> impl, String postfix) {
        if (target != null && impl != null) {
            try {
                // For FlagControls this asks for FlagControlsSub in the same package. If it does
                // not exist, Class.forName throws ClassNotFoundException, which is caught and
                // printed, and impl comes back unchanged.
                Class<?> subClass = Class.forName(impl.getName().concat(postfix));
                if (subClass != null) {
                    int modifier = subClass.getModifiers();
                    if (Modifier.isFinal(modifier) && Modifier.isPublic(modifier)
                            && target.isAssignableFrom(subClass)) {
                        impl = (Class<? extends T>) subClass;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return (Class<T>) impl;
    }

    /**
     * 加载子类的一个实例（使用规则下的类的无参构造）
     */
    @Nullable
    public static <T> T newSubclassInstance(Class<T> targetClass) {
        if (targetClass != null) {
            try {
                Class<T> implClass = resolveSubclass(targetClass);
                // Because of the equality check, the base class itself is never instantiated here.
                // A null result signals that no qualifying subclass exists.
                if (implClass != null && !implClass.equals(targetClass)) {
                    return implClass.newInstance();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Nullable
    public static <T> T newSubclassInstanceWith(Class<T> targetClass, Class<?> paramClass, Object value) {
        // isInstance returns false for a null value, so a null argument yields null.
        // getConstructor only finds a public constructor whose single parameter type is exactly
        // paramClass.
        if (paramClass.isInstance(value)) {
            try {
                Class<T> implClass = resolveSubclass(targetClass);
                if (implClass != null && !implClass.equals(targetClass)) {
                    return implClass.getConstructor(paramClass).newInstance(value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
