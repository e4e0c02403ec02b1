package viewcompat;

import android.content.Context;
import android.util.Log;

import com.fasterxml.jackson.databind.util.Annotations;
import com.google.firebase.crashlytics.internal.common.CurrentTimeProvider;
import com.google.firebase.crashlytics.internal.settings.Settings;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds a single value whose meaning depends on {@code kind}.
 */
public final class Wrapper implements Annotations {
   /**
    * Each method casts value to the type its kind stores, so calling one on a wrapper of another
    * kind throws ClassCastException.
    */
   public final int kind;
   public Object value;

   // Kind 10 starts without a value, kind 11 with a concurrent map, every other kind with a new b7.g_2.
   public Wrapper(int kind) {
      this.kind = kind;
      if (kind != 10) {
         if (kind != 11) {
            this.value = new com.google.android.play.core.tasks.i<>();
            return;
         }
         this.value = new ConcurrentHashMap<>();
      }
   }

   public Wrapper(Object o, int kind) {
      this.kind = kind;
      this.value = o;
   }

   public Wrapper(Object value) {
      this.kind = 7;
      this.value = value;
   }

   // Entries of the first wrapper win over those of the second one with the same annotation type.
   public static Wrapper mergeAnnotations(Wrapper primary, Wrapper secondary) {
      // A null or empty primary returns secondary as it is, even if null. A null or empty
      // secondary returns primary unchanged, with no copy.
      if (primary != null && (HashMap)primary.value != null && !((HashMap)primary.value).isEmpty()) {
         if (secondary != null && (HashMap)secondary.value != null && !((HashMap)secondary.value).isEmpty()) {
            HashMap merged = new HashMap();
            Iterator iterator = ((HashMap)secondary.value).values().iterator();

            // Secondary entries go in first so that primary's puts overwrite any with the same
            // annotation type.
            while(iterator.hasNext()) {
               Annotation annotation = (Annotation)iterator.next();
               merged.put(annotation.annotationType(), annotation);
            }

            iterator = ((HashMap)primary.value).values().iterator();

            while(iterator.hasNext()) {
               Annotation annotation = (Annotation)iterator.next();
               merged.put(annotation.annotationType(), annotation);
            }

            // The map is keyed by annotation type and wrapped as kind 10, so toString prints it.
            return new Wrapper(merged, 10);
         } else {
            return primary;
         }
      } else {
         return secondary;
      }
   }

   @Override
   public final Annotation get(Class type) {
      // A null map counts as empty: b returns null, c returns false and size returns 0.
      HashMap annotations = (HashMap)this.value;
      Annotation annotation;
      if (annotations == null) {
         annotation = null;
      } else {
         annotation = (Annotation)annotations.get(type);
      }

      return annotation;
   }

   @Override
   public final boolean hasOneOf(Class[] types) {
      if ((HashMap)this.value != null) {
         // Returns true at the first type present; an empty array gives false.
         int length = types.length;
         for (int index = 0; index < length; index++) {
            if (((HashMap)this.value).containsKey(types[index])) {
               return true;
            }
         }
      }
      return false;
   }

   @Override
   public final boolean has(Class type) {
      return get(type) != null;
   }

   public final Settings parseSettings(JSONObject json) throws JSONException {
      int version = json.getInt("settings_version");
      Object transform;
      // Only version 3 has its own transform. Any other version logs an error and falls back to
      // x7.a_2 instead of throwing. A missing key throws JSONException from getInt.
      if (version != 3) {
         StringBuilder message = new StringBuilder();
         message.append("Could not determine SettingsJsonTransform for settings version ");
         message.append(version);
         message.append(". Using default settings values.");
         Log.e("FirebaseCrashlytics", message.toString(), (Throwable)null);
         transform = settingsTransform("DefaultSettingsJsonTransform");
      } else {
         transform = settingsTransform("SettingsV3JsonTransform");
      }

      return buildSettings(transform, (CurrentTimeProvider)this.value, json);
   }

   /**
    * Firebase Crashlytics keeps its settings transforms package-private, with no public way to make
    * one; the transform named is made through reflection.
    */
   private static Object settingsTransform(String name) {
      try {
         Constructor<?> constructor = Class.forName("com.google.firebase.crashlytics.internal.settings." + name).getDeclaredConstructor();
         constructor.setAccessible(true);
         return constructor.newInstance();
      } catch (ReflectiveOperationException e) {
         throw new IllegalStateException(e);
      }
   }

   /** Runs the transform's buildFromJson; a JSONException from it is passed on as it is. */
   private static Settings buildSettings(Object transform, CurrentTimeProvider clock, JSONObject json) throws JSONException {
      try {
         Method build = transform.getClass().getDeclaredMethod("buildFromJson", CurrentTimeProvider.class, JSONObject.class);
         build.setAccessible(true);
         return (Settings) build.invoke(transform, clock, json);
      } catch (InvocationTargetException e) {
         if (e.getCause() instanceof JSONException) {
            throw (JSONException) e.getCause();
         }
         throw new IllegalStateException(e.getCause());
      } catch (ReflectiveOperationException e) {
         throw new IllegalStateException(e);
      }
   }

   @Override
   public final int size() {
      int size;
      if ((HashMap)this.value == null) {
         size = 0;
      } else {
         size = ((HashMap)this.value).size();
      }

      return size;
   }

   public final boolean trySetException(Exception e) {
      com.google.android.play.core.tasks.i source = (com.google.android.play.core.tasks.i)this.value;
      boolean result;
      Object lock = source;
      // Checking and setting c under task.a lets only the first completion win; later calls return
      // false.
      synchronized(lock) {
         boolean completed = source.c().isComplete();
         result = true;
         if (completed) {
            return false;
         }

         source.d(e);
      }

      return result;
   }

   @Override
   public final String toString() {
      // Only kind 10 formats its map, and a null map prints "[null]".
      switch(this.kind) {
      case 10:
         String text;
         if ((HashMap)this.value == null) {
            text = "[null]";
         } else {
            text = ((HashMap)this.value).toString();
         }

         return text;
      default:
         return super.toString();
      }
   }
}
