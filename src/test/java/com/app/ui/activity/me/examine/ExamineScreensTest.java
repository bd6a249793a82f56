package com.app.ui.activity.me.examine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.ScreenTestSupport;
import com.app.utiles.other.ActivityNavigator;
import com.gj.eye.doctor.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ExamineScreensTest extends ScreenTestSupport {

    /** Starts the screen the program started last, or the given one with these extras. */
    <T extends Activity> T start(Class<T> cls, Object... args) {
        if (args.length > 0) ActivityNavigator.startActivity(cls, args);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** A sheet opened from its chat bubble (title from the sheet type, its id) shows its fields and one row per item name. */
    @Test
    public void viewIssuedSheet() {
        login();
        ExamineDetailsActivity a = start(ExamineDetailsActivity.class, "检验", "501");
        LinearLayout items = a.findViewById(R.id.examine_projects_ll);
        waitFor(() -> items.getChildCount() > 0);
        assertEquals(2, items.getChildCount());
        assertEquals("白细胞计数", text(items.getChildAt(1), R.id.project_name_tv));
        View screen = a.getWindow().getDecorView();
        assertEquals("干眼症", text(screen, R.id.ill_diagnose_tv));
        assertEquals("未填写", text(screen, R.id.ill_main_tv));
        assertEquals("泪液", text(screen, R.id.ill_type_content_tv));
        assertEquals("BL0001", text(screen, R.id.pat_card_id_tv));
    }
}
