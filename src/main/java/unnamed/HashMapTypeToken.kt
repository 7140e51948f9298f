/*
 * Gives Gson the HashMap<String, String> type needed to deserialize cached bodies.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class HashMapTypeToken : TypeToken<HashMap<String, String>>()
