/*
 * Gson type token that keeps the generic type Map<String, String> at runtime.
 */
package app.device;

import java.util.Map;

import com.google.gson.reflect.TypeToken;

public final class StringMapToken extends TypeToken<Map<String, String>> {
}
