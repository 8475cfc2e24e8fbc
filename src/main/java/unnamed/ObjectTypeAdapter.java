/*
 * Converts arbitrary JSON to plain Java values and back when no more specific type is known.
 * Reading calls read again for each nested value, building an ArrayList for an array and a
 * LinkedStringMap for an object. Writing looks up, through gson, the adapter for each value's
 * runtime class.
 */
package unnamed;

import java.util.ArrayList;

public final class ObjectTypeAdapter extends TypeAdapterBase {
   public static final SimpleAdapterFactory OBJECT_FACTORY = new SimpleAdapterFactory(2);
   public final JsonConverter gson;

   public ObjectTypeAdapter(JsonConverter gson) {
      this.gson = gson;
   }

   @Override
   public final Object read(JsonTokenReader reader) {
      ArrayList list;
      // The decremented peek value picks the branch. Cases 1, 3, 4 and any unlisted value fail
      // with an illegal-state error.
      switch(AppUtils.checkedDecrement(reader.peek())) {
      case 0:
         list = new ArrayList();
         reader.beginArray();

         while(reader.hasNext()) {
            list.add(this.read(reader));
         }

         reader.endArray();
         return list;
      case 1:
      case 3:
      case 4:
      default:
         ThrowHelper.throwIllegalStateNoMessage();
         return null;
      case 2:
         LinkedStringMap map = new LinkedStringMap();
         reader.beginObject();

         while(reader.hasNext()) {
            String name = reader.nextName();
            map.put(name, this.read(reader));
         }

         reader.endObject();
         return map;
      case 5:
         return reader.nextString();
      case 6:
         return reader.nextNumber();
      case 7:
         return reader.nextBoolean();
      case 8:
         reader.nextNull();
         return null;
      }
   }

   @Override
   public final void write(JsonTokenWriter writer, Object value) {
      if (value == null) {
         writer.nullValue();
      } else {
         TypeAdapterBase adapter = this.gson.getAdapter(TypeDescriptor.get(value.getClass()));
         // An Object adapter here would only repeat this same lookup, so a value with no more
         // specific adapter is written as an empty object {}.
         if (adapter instanceof ObjectTypeAdapter) {
            writer.beginObject();
            writer.endObject();
         } else {
            adapter.write(writer, value);
         }

      }
   }
}
