// Own default kind of ValueConsumer: no caller builds it (callers build kinds 1 and 2), and it names classes
// the tree lacks (app.prefs.PrefValue, ValueTypeMappings, app.enums.EnumOrdinals), so its body was moved here
// as it was (kept excluded).
package app.dalrovel.flow;

import app.enums.EnumOrdinals;
import app.prefs.PrefValue;
import app.prefs.ValueTypeMappings;
import lottie.PathUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ValueConsumerUncalled {
    /** Any kind other than 0, 1 and 2. */
    static void accept(Object payload, Object input) {
                // Each entry is stored as a JSON string with TYPE and VALUE fields. For example,
                // Boolean[]{true, false} gives VALUE ["true","false"].
                HashMap map = (HashMap) payload;
                Map.Entry entry = (Map.Entry) input;
                String key = (String) entry.getKey();
                PrefValue prefValue = (PrefValue) entry.getValue();
                prefValue.getClass();
                JSONObject object = new JSONObject();

                try {
                    object.put("TYPE", PathUtils.typeName(prefValue.type));
                    // The value is cast by the mapped case number, so it must be an array of the
                    // matching element type. Its elements must be non-null, because toString is
                    // called on each.
                    int typeCase = ValueTypeMappings.mapping[EnumOrdinals.ordinal(prefValue.type)];
                    int index = 0;
                    switch (typeCase) {
                        case 1:
                        case 2:
                            object.put("VALUE", prefValue.value.toString());
                            break;
                        case 3: {
                            JSONArray array = new JSONArray();
                            Boolean[] booleans = (Boolean[]) prefValue.value;
                            int length = booleans.length;

                            for (; index < length; ++index) {
                                array.put(booleans[index].toString());
                            }

                            object.put("VALUE", array);
                            break;
                        }
                        case 4: {
                            JSONArray array = new JSONArray();
                            Float[] floats = (Float[]) prefValue.value;
                            int length = floats.length;

                            for (; index < length; ++index) {
                                array.put(floats[index].toString());
                            }

                            object.put("VALUE", array);
                            break;
                        }
                        case 5:
                            // The raw object is stored as it is, leaving its JSON form to
                            // JSONObject.
                            object.put("VALUE", prefValue.value);
                            break;
                        case 6: {
                            JSONArray array = new JSONArray();
                            String[] strings = (String[]) prefValue.value;
                            int length = strings.length;

                            for (; index < length; ++index) {
                                array.put(strings[index]);
                            }

                            object.put("VALUE", array);

                            break;
                        }
                        default:
                            (new Throwable()).printStackTrace();
                            object.put("VALUE", prefValue.value);
                            break;
                    }
                } catch (JSONException e) {
                    // Even after a JSON error the key still gets an entry, holding whatever fields
                    // were added before the failure.
                    e.printStackTrace();
                }

                map.put(key, object.toString());
    }
}
