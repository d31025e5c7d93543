/*
 * Checks the built resource archive target/app.ap_ against the generated R class by running aapt
 * and searching its text output for each expected id.
 */
package com.seldelor.busaccident.ambpolsim;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import org.junit.Test;

public class PackedAppTest {
    private static String dump(String what) throws Exception {
        // Only standard output is read, fully, before returning; error output is ignored.
        return new String(new ProcessBuilder(("aapt dump " + what).split(" ")).start().getInputStream().readAllBytes());
    }

    @Test
    public void everyResourceOfRIsPackedUnderItsId() throws Exception {
        String resources = dump("resources target/app.ap_");
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                // A static int field string.app_name of 0x7f040000 yields "0x7f040000
                // com.seldelor.busaccident.ambpolsim:string/app_name:".
                String entry = String.format("0x%08x com.seldelor.busaccident.ambpolsim:%s/%s:", field.getInt(null), type.getSimpleName(), field.getName());
                assertTrue(entry, resources.contains(entry));
            }
        }
    }

    @Test
    public void applicationTakesItsNameIconBannerAndTheme() throws Exception {
        // Removes parenthesized attribute-id tags so each line reads android:label=@0x...
        // directly.
        String manifest = dump("xmltree target/app.ap_ AndroidManifest.xml").replaceAll("\\(0x\\w+\\)", "");
        String[] attributes = {"label", "icon", "banner", "theme"};
        int[] ids = {R.string.app_name, R.drawable.app_icon, R.drawable.app_banner, R.style.UnityThemeSelector};
        for (int i = 0; i < ids.length; i++) {
            // The trailing newline keeps a shorter id from matching as a prefix of a longer one.
            String attribute = String.format("android:%s=@0x%08x\n", attributes[i], ids[i]);
            assertTrue(attribute, manifest.contains(attribute));
        }
    }
}
