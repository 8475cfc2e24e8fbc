/*
 * Decides, once per class, how lifecycle callbacks reach an observer: 1 means methods annotated
 * with OnEventHandler are found reflectively, and 2 means generated adapter constructors are used.
 * resolveCallType first looks for a generated class named after the observer, then scans declared
 * methods through ReflectionCache. Otherwise it inherits adapters from a superclass or interfaces
 * assignable to LifecycleEventAdapter by recursing on them. Results go into two static maps shared
 * by all callers.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public abstract class LifecycleAdapterRegistry {
    /**
     * Maps a class to its resolved call type (1 or 2); filled before each return of 1 or 2.
     */
    public static final HashMap adapterCallTypes = new HashMap<>();
    /**
     * Maps a class to its adapter entries; every path that yields 2 stores one here first, which
     * the superclass and interface lookups below rely on.
     */
    public static final HashMap adapterListCache = new HashMap<>();

    /**
     * Reflective failures from newInstance are each rethrown wrapped in a RuntimeException.
     */
    public static void invokeAdapterConstructor(Constructor constructor, LifecycleEventAdapter lifecycleEventAdapter) {
        try {
            constructor.newInstance(lifecycleEventAdapter).getClass();
            throw new ClassCastException();
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    // Returns 1 when callbacks are resolved reflectively, 2 when generated adapters are used.
    public static int resolveCallType(Class klass) {
        HashMap callTypes = adapterCallTypes;
        Integer cached = (Integer) callTypes.get(klass);
        if (cached != null) {
            return cached.intValue();
        }
        String canonicalName = klass.getCanonicalName();
        int callType = 1;
        // Classes without a canonical name, such as anonymous or local classes, skip every lookup
        // and resolve to 1.
        if (canonicalName != null) {
            List adapters = null;
            AccessibleObject declaredConstructor;
            try {
                Package klassPackage = klass.getPackage();
                String simpleCanonicalName = klass.getCanonicalName();
                String name = klassPackage != null ? klassPackage.getName() : "";
                name.getClass();
                if (name.length() != 0) {
                    simpleCanonicalName.getClass();
                    simpleCanonicalName = simpleCanonicalName.substring(name.length() + 1);
                }
                simpleCanonicalName.getClass();
                // Example: nested class Outer.Inner in package com.a gives Outer.Inner, then
                // com.a.Outer_Inner_LifecycleAdapter; in the default package no prefix is stripped
                // or added.
                String adapterName = StringReplaceUtils.replaceChars(simpleCanonicalName, ".", "_").concat("_LifecycleAdapter");
                declaredConstructor = Class.forName(name.length() != 0 ? name + '.' + adapterName : adapterName).getDeclaredConstructor(klass);
                if (!declaredConstructor.isAccessible()) {
                    declaredConstructor.setAccessible(true);
                }
            } catch (ClassNotFoundException e) {
                declaredConstructor = null;
            } catch (NoSuchMethodException e) {
                // The 0 below is reached only if throwRuntime returns, and it is not cached.
                MediaCallbackHub.throwRuntime(e);
                return 0;
            }
            HashMap adapterLists = adapterListCache;
            if (declaredConstructor != null) {
                adapterLists.put(klass, TypeUtils.wrapConstructor(declaredConstructor));
                callType = 2;
            } else {
                ReflectionCache reflectionCache = ReflectionCache.instance;
                HashMap lifecycleFlags = reflectionCache.lifecycleFlags;
                Boolean knownFlag = (Boolean) lifecycleFlags.get(klass);
                boolean hasLifecycleMethods;
                // Declared methods are scanned only when no flag is cached for the class; a scan
                // with no match caches FALSE.
                if (knownFlag == null) {
                    Method[] declaredMethods;
                    try {
                        declaredMethods = klass.getDeclaredMethods();
                    } catch (NoClassDefFoundError e) {
                        // getDeclaredMethods can fail when a signature mentions a class absent at
                        // run time; that failure is reported as IllegalArgumentException with the
                        // cause kept.
                        throw new IllegalArgumentException("The observer class has some methods that use newer APIs which are not available in the current OS version. Lifecycles cannot access even other methods so you should make sure that your observer classes only access framework classes that are available in your min API level OR use lifecycle:compiler annotation processor.", e);
                    }
                    int length = declaredMethods.length;
                    int index = 0;
                    while (true) {
                        if (index >= length) {
                            lifecycleFlags.put(klass, Boolean.FALSE);
                            hasLifecycleMethods = false;
                            break;
                        }
                        // The first method carrying OnEventHandler ends the scan, and the class
                        // then keeps call type 1.
                        if (((OnEventHandler) declaredMethods[index].getAnnotation(OnEventHandler.class)) != null) {
                            reflectionCache.recordMethods(klass, declaredMethods);
                            hasLifecycleMethods = true;
                            break;
                        }
                        index++;
                    }
                } else {
                    hasLifecycleMethods = knownFlag;
                }
                // With no annotated methods of its own, the class can still use generated adapters
                // if all its lifecycle supertypes do.
                if (!hasLifecycleMethods) {
                    Class superclass = klass.getSuperclass();
                    if (superclass != null && LifecycleEventAdapter.class.isAssignableFrom(superclass)) {
                        superclass.getClass();
                        // One reflective supertype is enough to make the whole class reflective
                        // (1).
                        if (resolveCallType(superclass) == 1) {
                            callTypes.put(klass, callType);
                            return callType;
                        }
                        Object superAdapters = adapterLists.get(superclass);
                        // getClass is a null check: it throws NullPointerException if the
                        // supertype's entry is missing.
                        superAdapters.getClass();
                        // Copied, so appending interface adapters does not change the superclass's
                        // cached list.
                        adapters = new ArrayList<>((Collection) superAdapters);
                    }
                    Class[] interfaces = klass.getInterfaces();
                    interfaces.getClass();
                    for (Class anInterface : interfaces) {
                        if (anInterface != null && LifecycleEventAdapter.class.isAssignableFrom(anInterface)) {
                            anInterface.getClass();
                            if (resolveCallType(anInterface) == 1) {
                                callTypes.put(klass, callType);
                                return callType;
                            }
                            if (adapters == null) {
                                adapters = new ArrayList<>();
                            }
                            Object interfaceAdapters = adapterLists.get(anInterface);
                            interfaceAdapters.getClass();
                            // Interface adapters are appended after the superclass ones, in
                            // getInterfaces order.
                            adapters.addAll((Collection) interfaceAdapters);
                        }
                    }
                    // adapters stays null when no supertype is a LifecycleEventAdapter, which
                    // leaves call type 1.
                    if (adapters != null) {
                        adapterLists.put(klass, adapters);
                        callType = 2;
                    }
                }
            }
        }
        callTypes.put(klass, callType);
        return callType;
    }
}
