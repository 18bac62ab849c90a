/*
 * Finds the binding classes by walking the class path instead of listing them, then calls each
 * one's static inflate by reflection. compiledBindings yields sorted class names and the test
 * skips the two exclusion sets. inflateMethod picks the three- or two-argument form, and an
 * exception thrown inside inflate is rethrown as an AssertionError that names the binding. The
 * loop stops at the first failure, so a later binding is checked only once the earlier ones pass.
 */
package com.daltalix;

import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.daltalix.common.base.BaseApplication;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Every ViewBinding class that the build compiles (the com.daltalix.*.databinding packages) must
 * inflate its layout: the layout's root has the type the binding casts to, and every view the
 * binding looks up is there with its id and type. The views read the app through BaseApplication,
 * as they do in the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BindingInflateTest {

  /**
   * Layouts that two bindings claim with different views. The binding of the screen that shows
   * the layout decides it (common's ShareDialog, fhrinstruments' SearchDeviceActivity); the other
   * binding, which no code uses, cannot bind it.
   */
  private static final Set<String> OTHER_LAYOUT =
      new HashSet<>(
          Arrays.asList(
              "com.daltalix.fhrinstruments.databinding.DialogShareBinding",
              "com.daltalix.common.databinding.ActivitySearchDeviceBinding"));

  /**
   * Layouts whose FragmentContainerView names the fragment it holds: only a FragmentActivity's own
   * inflater makes them (the message list's is opened by MessageListTest).
   */
  private static final Set<String> FRAGMENT_HOST =
      new HashSet<>(Collections.singletonList("com.daltalix.im.databinding.ActivityMessageListBinding"));

  @Test
  public void everyBindingInflatesItsLayout() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    // The layouts hold material views, which need a MaterialComponents theme.
    Context context =
        new ContextThemeWrapper(app, com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
    // The inflater is taken from the themed wrapper, so inflated views get the MaterialComponents
    // theme instead of the application's own.
    LayoutInflater inflater = LayoutInflater.from(context);
    List<String> bindings = compiledBindings();
    for (String name : bindings) {
      if (OTHER_LAYOUT.contains(name) || FRAGMENT_HOST.contains(name)) {
        continue;
      }
      Class<?> type = Class.forName(name);
      // Each binding gets a fresh parent: the two-argument form adds the merged views into it, so
      // a shared parent would collect the children of earlier layouts.
      ViewGroup parent = new FrameLayout(context);
      try {
        ViewBinding binding;
        Method inflate = inflateMethod(type);
        if (inflate.getParameterCount() == 3) {
          // With false the root stays out of the parent, which only lends its layout params.
          binding = (ViewBinding) inflate.invoke(null, inflater, parent, false);
        } else {
          // A <merge> layout goes straight into the parent.
          binding = (ViewBinding) inflate.invoke(null, inflater, parent);
        }
        assertTrue(name, binding.getRoot() != null);
      } catch (InvocationTargetException e) {
        AssertionError error = new AssertionError(name + " does not inflate: " + e.getCause());
        // AssertionError(String) leaves the cause unset, so initCause can attach inflate's own
        // exception with its stack trace.
        error.initCause(e.getCause());
        throw error;
      }
    }
  }

  private static Method inflateMethod(Class<?> type) throws NoSuchMethodException {
    try {
      // Bindings of <merge> layouts have only inflate(inflater, parent), so this lookup throws for
      // them and the fallback finds the two-argument form; if neither exists, the exception fails
      // the test.
      return type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
    } catch (NoSuchMethodException e) {
      return type.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
    }
  }

  /** Names of the *Binding classes in com/daltalix/**&#47;databinding on the main class path. */
  private static List<String> compiledBindings() throws IOException, URISyntaxException {
    List<String> names = new ArrayList<>();
    Enumeration<URL> roots = BindingInflateTest.class.getClassLoader().getResources("com/daltalix");
    while (roots.hasMoreElements()) {
      URL url = roots.nextElement();
      // Only directory roots are walked; binding classes inside a jar are not found.
      if (!"file".equals(url.getProtocol())) {
        continue;
      }
      // Two steps up from .../classes/com/daltalix give .../classes, so relativize yields paths
      // such as com/daltalix/im/databinding/ActivityMessageListBinding.class.
      Path base = Paths.get(url.toURI()).getParent().getParent();
      try (Stream<Path> files = Files.walk(Paths.get(url.toURI()))) {
        // Separators become '/' so the pattern holds on every platform, and [A-Za-z0-9]+ shuts out
        // nested classes whose names carry '$'. The example path loses its 6-character ".class"
        // suffix and becomes com.daltalix.im.databinding.ActivityMessageListBinding.
        files
            .map(p -> base.relativize(p).toString().replace(File.separatorChar, '/'))
            .filter(p -> p.matches("com/daltalix/.*/databinding/[A-Za-z0-9]+Binding\\.class"))
            .forEach(p -> names.add(p.substring(0, p.length() - 6).replace('/', '.')));
      }
    }
    // Until a databinding folder is in the build's list there is nothing to check.
    assumeFalse("no binding classes on the class path", names.isEmpty());
    // Sorting gives a fixed order, so the same binding is reported first on every run.
    Collections.sort(names);
    return names;
  }
}
