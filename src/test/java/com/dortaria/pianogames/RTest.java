/*
 * Robolectric tests check that the generated R class matches the packaged app: the manifest's
 * label, icon, banner, theme and Play services metadata, that each R id resolves back to its
 * field's name, and that ad view attributes are read through the AdsAttrs styleable. Each test
 * reads the Robolectric application on its own, with no shared state.
 */
package com.dortaria.pianogames;

import static org.junit.Assert.*;

import android.content.pm.PackageManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
    @Test
    public void appStartsWithItsResources() throws Exception {
        var app = RuntimeEnvironment.getApplication();
        var info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
        assertEquals("Piano Games", info.loadLabel(app.getPackageManager()).toString());
        assertEquals(R.drawable.app_icon, info.icon);
        assertEquals(R.drawable.app_banner, info.banner);
        assertEquals(R.style.UnityThemeSelector, info.theme);
        // Index 0 of the result is windowFullscreen; the false default makes the next check fail
        // if the theme never sets it.
        var theme = app.obtainStyledAttributes(info.theme, new int[] {android.R.attr.windowFullscreen});
        assertTrue(theme.getBoolean(0, false));
        assertEquals(app.getResources().getInteger(R.integer.google_play_services_version),
                info.metaData.getInt("com.google.android.gms.version"));
    }

    @Test
    public void everyIdResolvesToItsName() throws Exception {
        var resources = RuntimeEnvironment.getApplication().getResources();
        for (var type : R.class.getClasses()) {
            // Styleable fields include int arrays and attribute indexes rather than resource ids,
            // so getInt would not yield ids there.
            if (type == R.styleable.class) continue;
            for (var field : type.getFields()) {
                // R fields are static, hence the null receiver; entry names may hold dots where
                // field names have underscores.
                assertEquals(field.getName(), resources.getResourceEntryName(field.getInt(null)).replace('.', '_'));
            }
        }
    }

    @Test
    public void adViewAttributesAreReadThroughAdsAttrs() {
        var set = Robolectric.buildAttributeSet().addAttribute(R.attr.adUnitId, "unit-1").build();
        var values = RuntimeEnvironment.getApplication().obtainStyledAttributes(set, R.styleable.AdsAttrs);
        assertEquals("unit-1", values.getString(R.styleable.AdsAttrs_adUnitId));
        // Only adUnitId was added to the set, so adSizes reads as null.
        assertNull(values.getString(R.styleable.AdsAttrs_adSizes));
    }
}
