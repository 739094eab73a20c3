// Stand-in for afinal's FinalActivity (net.tsz.afinal): binds @ViewInject fields after setContentView.
package net.tsz.afinal;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import net.tsz.afinal.annotation.view.ViewInject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class FinalActivity extends Activity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initInjectedView(this, getWindow().getDecorView());
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initInjectedView(this, getWindow().getDecorView());
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initInjectedView(this, getWindow().getDecorView());
    }

    private static void initInjectedView(final Object source, View root) {
        try {
            for (Field field : source.getClass().getDeclaredFields()) {
                ViewInject inject = field.getAnnotation(ViewInject.class);
                if (inject == null) {
                    continue;
                }
                View view = root.findViewById(inject.id());
                field.setAccessible(true);
                field.set(source, view);
                // Only the click attribute gets a listener in this stub; afinal also wires
                // long-click and item-click handlers named in the annotation.
                if (view != null && inject.click().length() > 0) {
                    final Method method = findMethod(source.getClass(), inject.click());
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                method.invoke(source, v);
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static Method findMethod(Class<?> cls, String name) throws NoSuchMethodException {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod(name, View.class);
                m.setAccessible(true);
                return m;
            } catch (NoSuchMethodException e) {
                // look in the superclass
            }
        }
        throw new NoSuchMethodException(name);
    }
}
