/*
 * A multi-purpose holder whose single value field is cast differently by each method. The value
 * can be a map of annotations keyed by annotation type, a Context, a settings source, or a task to
 * complete with an exception. The kind chosen at construction decides the initial value and
 * whether toString prints the map. Nothing else checks the kind, so callers must use only the
 * methods that match what they stored, or a ClassCastException follows.
 */
package viewcompat;

import android.content.Context;
import android.util.Log;

import j5.h1_2;
import j5.je_2;
import j5.na_2;
import j5.s0_2;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import k5.f5_2;
import k5.k5_2;
import k5.u4_2;

import org.json.JSONException;
import org.json.JSONObject;

import p5.s3_2;

/**
 * Holds a single value whose meaning depends on {@code kind}.
 */
public final class Wrapper implements s0_2, h1_2, k5_2, dd.a_2 {
   /**
    * The one-argument constructor sets kind 7. Kinds 10 and 11 steer the no-value constructor, and
    * only 10 changes toString.
    */
   public final int kind;
   public Object value;

   // Kind 10 starts without a value, kind 11 with a concurrent map, every other kind with a new b7.g_2.
   public Wrapper(int kind) {
      this.kind = kind;
      if (kind != 10) {
         if (kind != 11) {
            this.value = new b7.g_2<>();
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
      // If the primary has no annotations, the secondary is returned as is, even when null. If
      // only the secondary is empty, the primary is returned unchanged. A new map is built only
      // when both hold entries.
      if (primary != null && (HashMap)primary.value != null && !((HashMap)primary.value).isEmpty()) {
         if (secondary != null && (HashMap)secondary.value != null && !((HashMap)secondary.value).isEmpty()) {
            HashMap merged = new HashMap();
            // Secondary entries go in first, so primary entries with the same annotation type
            // overwrite them. For example, if both hold an annotation of type A, the primary's A
            // remains.
            Iterator iterator = ((HashMap)secondary.value).values().iterator();

            while(iterator.hasNext()) {
               Annotation annotation = (Annotation)iterator.next();
               merged.put(annotation.annotationType(), annotation);
            }

            iterator = ((HashMap)primary.value).values().iterator();

            while(iterator.hasNext()) {
               Annotation annotation = (Annotation)iterator.next();
               merged.put(annotation.annotationType(), annotation);
            }

            // The merged map gets kind 10 so toString prints its contents.
            return new Wrapper(merged, 10);
         } else {
            return primary;
         }
      } else {
         return secondary;
      }
   }

   @Override
   public final Object a() {
      Context context = (Context)this.value;
      Object ignored = f5_2.f;
      return u4_2.a(context);
   }

   @Override
   public final Annotation b(Class type) {
      // Looks up the annotation stored for exactly this type; a null map or a missing type gives
      // null.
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
   public final boolean c(Class[] types) {
      // Returns true as soon as any given type is a key; a null map or an empty array gives false.
      if ((HashMap)this.value != null) {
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
   public final Iterator f(n2.i parent, CharSequence sequence) {
      // Asks the stored object for a na_2 over the sequence and returns a je_2 built from the
      // parent, the sequence and that result.
      na_2 matcher = ((android.support.v4.media.b_2)this.value).S(sequence);
      return new je_2(parent, sequence, matcher);
   }

   public final x7.c_2 parseSettings(JSONObject json) throws JSONException {
      // getInt throws JSONException when settings_version is missing or not numeric.
      int version = json.getInt("settings_version");
      Object transform;
      // Only version 3 gets the x7.i transform. Any other version, e.g. 2 or 4, is logged as an
      // error and parsed with the default x7.a_2 transform instead of failing.
      if (version != 3) {
         StringBuilder message = new StringBuilder();
         message.append("Could not determine SettingsJsonTransform for settings version ");
         message.append(version);
         message.append(". Using default settings values.");
         Log.e("FirebaseCrashlytics", message.toString(), (Throwable)null);
         transform = new x7.a_2();
      } else {
         transform = new x7.i();
      }

      // Both transforms are used through x7.f_2, given the stored value and the whole JSON object.
      return ((x7.f_2)transform).a((p5.s0_2)this.value, json);
   }

   public final boolean isDebugLoggable() {
      boolean loggable;
      // True only when the stored object's i() passes and Android logging is enabled at DEBUG
      // (level 3) for the tag from d().w(). The logging check is skipped when i() fails.
      if (((s3_2)this.value).i() && Log.isLoggable(((s3_2)this.value).d().w(), 3)) {
         loggable = true;
      } else {
         loggable = false;
      }

      return loggable;
   }

   @Override
   public final int size() {
      int size;
      // A null map counts as size 0.
      if ((HashMap)this.value == null) {
         size = 0;
      } else {
         size = ((HashMap)this.value).size();
      }

      return size;
   }

   public final boolean trySetException(Exception e) {
      b7.g_2 task = (b7.g_2)this.value;
      boolean result;
      // The completed flag and the exception are set under the task's own lock. Only the first of
      // several concurrent callers succeeds, and later ones get false.
      Object lock = task.a;
      synchronized(lock) {
         boolean completed = task.c;
         result = true;
         if (completed) {
            return false;
         }

         task.c = true;
         task.e = e;
      }

      // Notification runs outside the lock, and only for the caller that completed the task.
      task.b.a(task);
      return result;
   }

   @Override
   public final String toString() {
      // Only kind 10 prints the annotation map, or [null] when it is absent; every other kind uses
      // Object's default.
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
