/*
 * Reads the bundled asset "game_coin_config.json" into one string, joining its lines with no line
 * breaks. On any failure it prints the stack trace and returns whatever was read so far, possibly
 * "".
 */
package app.config;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class AssetConfigReader {

    public static String readGameCoinConfig(Context context) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                context.getAssets().open("game_coin_config.json")))) {
            String line;
            while ((line = bf.readLine()) != null) {
                sb.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
