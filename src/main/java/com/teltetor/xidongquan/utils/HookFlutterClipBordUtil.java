/*
 * Blocks Flutter's clipboard reads. It replaces the platform message handler inside a
 * FlutterEngine's PlatformChannel with a dynamic proxy. hookClipBoard swaps the private field by
 * reflection and keeps the original handler inside the proxy's InvocationHandler. That handler
 * answers getClipboardData with an empty string and forwards every other call to the original.
 */
package com.teltetor.xidongquan.utils;

import android.util.Log;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.systemchannels.PlatformChannel;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 拦截 flutter 读取剪切板的调用
 */
public class HookFlutterClipBordUtil {
    private static String TAG = HookFlutterClipBordUtil.class.getName();
    
    public static void hookClipBoard(FlutterEngine mFlutterEngine) {
        try {
            Class<?> platformMessageHandlerClazz = PlatformChannel.PlatformMessageHandler.class;
            // The private field is looked up by its name. If the Flutter version lacks it,
            // NoSuchFieldException is caught and printed, and the engine stays unhooked.
            Field mPlatformMessageHandlerField = PlatformChannel.class.getDeclaredField("platformMessageHandler");
            if (mPlatformMessageHandlerField == null) return;
            mPlatformMessageHandlerField.setAccessible(true);
            PlatformChannel mChannel = mFlutterEngine.getPlatformChannel();
            Object originalPlatformMessageHandler = mPlatformMessageHandlerField.get(mChannel);
            // This must run after the engine's PlatformChannel exists. The handler that is current
            // at that moment is the one wrapped, and all later platform calls go through the
            // proxy.
            mPlatformMessageHandlerField.set(mChannel, Proxy.newProxyInstance(platformMessageHandlerClazz.getClassLoader(), new Class<?>[]{platformMessageHandlerClazz}, new IClipboardInvocationHandler(originalPlatformMessageHandler)));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
    
    public static class IClipboardInvocationHandler implements InvocationHandler {
        private Object real;
        
        public IClipboardInvocationHandler(Object original) {
            this.real = original;
        }
        
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if ("getClipboardData".equals(method.getName())) {
                Log.d(TAG, "current method is getClipboardData");
                // Returns without calling the original handler, so the real clipboard is never
                // read for this request.
                return "";
            }
            // All other methods reach the original handler with the same arguments, so other
            // platform messages behave as before.
            return method.invoke(real, args);
        }
    }
}
