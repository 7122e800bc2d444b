/*
 * An abstract base whose constructor picks one of four modes and fills the context, packageName
 * and delegate fields with different types for each. Mode 0 looks up another installed package by
 * name and keeps its Resources as the delegate, so getStringResource can resolve a string there by
 * a concatenated name. Mode 1 gathers the hidden package list and extra packages into a list
 * stored in packageName. Modes 2 and 3 keep a pair of rect transformers or animators inside a
 * holder object. dispatchTransform then passes a rect and three floats, with a final factor of 1,
 * to each non-null member. Subclasses supply update and applyTransform.
 */
package app.ui.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.text.TextUtils;

import app.animation.RectAnimator;
import app.dispatch.AdListenerCallback;
import app.rotation.RotationCallback;
import app.theme.support.ResourceBinder;
import app.theme.support.StringMathUtils;
import app.transition.RectTransformer;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class StubResourceProvider {
    public Object delegate;
    /**
     * Its type depends on mode: a Context in modes 0 and 1, and the first transformer or animator
     * in modes 2 and 3.
     */
    public final Object context;
    /**
     * A String in mode 0, an ArrayList in mode 1 and the second transformer or animator in modes 2
     * and 3.
     */
    public final Serializable packageName;
   public final int mode;

   public  StubResourceProvider(Context context, RotationCallback rotationCallback, String[] extraPackages) {
        this.mode = 1;
        this.context =  context;
        ArrayList arrayList2 = new ArrayList();
        this.packageName =arrayList2;
        // Hidden packages come first; extra packages follow in argument order, and duplicates are
        // kept.
        arrayList2.addAll(java.util.Arrays.asList(HiddenPackages.getHiddenPackages((Context) this.context)));
        int length = extraPackages.length;
        for (int i = 0; i < length; i++) {
           android.os.Process.myPid();
           HiddenPackages.getHiddenPackages((Context) this.context);
           arrayList2.add(extraPackages[i]);
         }
   }

    /**
     * Requires mode 0, where the delegate is Resources and packageName is a String.
     */
    public String getStringResource(String str, String str2) {
        String concatStrings = StringMathUtils.concatStrings(str, str2);
        // getIdentifier returns 0 when no string has that name, and getString(0) then throws
        // Resources.NotFoundException.
        int identifier = ((Resources) this.delegate).getIdentifier(concatStrings, "string", (String) packageName);
        return ((Resources) delegate).getString(identifier);
    }

    public StubResourceProvider(Context context, String str) {
       this.mode = 0;
  final Resources resources = null;

      this.context = context;
      this.packageName = str;
        // A null or empty name leaves the delegate null.
        if (!TextUtils.isEmpty((String) this.packageName)) {
            try {
                   PackageManager packageManager = ((Context) this.context).getPackageManager();
                ApplicationInfo applicationInfo2 = packageManager.getApplicationInfo(str, 128);
                Resources resourcesForApplication = applicationInfo2 != null ? packageManager.getResourcesForApplication(applicationInfo2) : resources;
                this.delegate = resourcesForApplication;
            } catch (PackageManager.NameNotFoundException unused) {
                StringBuilder sb = new StringBuilder("Stub APK for ");
                sb.append((String) this.packageName);
                sb.append(" not found.");
                // A missing package leaves the delegate null instead of failing construction.
                this.delegate = resources;
            } catch (Throwable th) {
                // Any other failure also nulls the delegate before the exception propagates.
                this.delegate = resources;
                throw th;
            }
        }
     }

    public StubResourceProvider(RectTransformer a_2Var, RectTransformer a_2Var2) {
         this.mode = 2;
        this.context = a_2Var;
        this.packageName = a_2Var2;
        AdListenerCallback adListenerCallback = new AdListenerCallback(7, false);
        adListenerCallback.first = a_2Var;
        adListenerCallback.second = a_2Var2;
        this.delegate = adListenerCallback;
    }

    public StubResourceProvider(RectAnimator a_2Var, RectAnimator a_2Var2) {
         this.mode = 3;
        this.context = a_2Var;
        this.packageName = a_2Var2;
        ResourceBinder resourceBinder = new ResourceBinder(16);
        resourceBinder.target = a_2Var;
        resourceBinder.owner = a_2Var2;
        this.delegate = resourceBinder;
    }

    /**
     * Modes 2 and 3 each keep a pair; every mode except 2 takes the default branch, which expects
     * the delegate to hold the animator pair.
     */
    public void dispatchTransform(float f, float f2, Rect rect, float f3) {
        switch (mode) {
            case 2:
                AdListenerCallback adListenerCallback = (AdListenerCallback) this.delegate;
                Object obj = adListenerCallback.first;
               Object obj2 = adListenerCallback.second;
               if (obj != null) {

                    ((RectTransformer) obj ).transform(rect, f, f2, f3, 1.0F);
                }
               // The second transformer runs after the first, with the same rect and arguments.
               if (obj2 != null) {
                   ((RectTransformer) obj2).transform(rect, f, f2, f3, 1.0F);
                    return;
                }
                return;
           default:
                ResourceBinder resourceBinder = (ResourceBinder) this.delegate;
                if (resourceBinder.target != null) {
                   ((RectAnimator) resourceBinder.target).transform(rect, f, f2, f3, 1.0F);
                }
                if (resourceBinder.owner != null) {
                    ((RectAnimator) resourceBinder.owner).transform(rect, f, f2, f3, 1.0F);
                }
                return;
        }
    }

    public abstract void update();

    public abstract void applyTransform(Rect rect, float f, float f2, float f3, float f4);
}
