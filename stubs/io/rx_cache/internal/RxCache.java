// Stand-in for RxCache (io.rx_cache.internal): a pass-through; each provider call returns the loader Observable it is given, nothing is cached.
package io.rx_cache.internal;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import io.victoralbertos.jolyglot.JolyglotGenerics;

public final class RxCache {

    private RxCache() {
    }

    public static final class Builder {

        public Builder() {
        }

        /** Where and how records would be stored; the pass-through stores none. */
        public Builder persistence(File cacheDirectory, JolyglotGenerics jolyglot) {
            return this;
        }

        /**
         * An implementation of the providers interface whose methods each take the loading
         * Observable as their first argument and return it.
         */
        @SuppressWarnings("unchecked")
        public <T> T using(final Class<T> classProviders) {
            return (T) Proxy.newProxyInstance(classProviders.getClassLoader(),
                    new Class<?>[]{classProviders}, new InvocationHandler() {
                        @Override
                        public Object invoke(Object proxy, Method method, Object[] args)
                                throws Throwable {
                            if (method.getDeclaringClass() == Object.class) {
                                return method.invoke(this, args);
                            }
                            return args[0];
                        }
                    });
        }
    }
}
