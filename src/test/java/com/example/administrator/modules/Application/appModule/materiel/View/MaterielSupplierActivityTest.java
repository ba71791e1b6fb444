/*
 * Follows the supplier flow. A tap on the supplier list, which is built from the weighing records,
 * opens that supplier's details, and a tap on its materials list opens a weighing record. tapRow
 * is the shared way these tests make a RecyclerView row clickable, and it has package visibility.
 */
package com.example.administrator.modules.Application.appModule.materiel.View;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.SiteTest;
import com.example.administrator.modules.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MaterielSupplierActivityTest extends SiteTest {

    /** Lays the list out and taps its row. */
    static void tapRow(RecyclerView list, int position) {
        // A list that has never been laid out has no view holders. Measuring at 480 px wide and up
        // to 4000 px tall, then laying out, binds rows from the top, so position must fall within
        // that height or the holder is null and the click throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void suppliersAreCountedFromRecordsAndASupplierShowsItsMaterials() throws Exception {
        login("admin", "123456");
        MaterielSupplierActivity suppliers = Robolectric.buildActivity(MaterielSupplierActivity.class, new Intent()).setup().get();
        RecyclerView list = (RecyclerView) suppliers.findViewById(R.id.materiel_supplier_recy);
        // The adapter is set only once the records arrive, so the null check keeps the poll from
        // throwing before then. 4 is the number of distinct suppliers in the records.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        tapRow(list, 0);
        // The name is read from the same laid-out holder that was tapped.
        TextView name = (TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.materiel_supplier_recy_item_name_tv);
        assertEquals("宏远砂石", name.getText().toString());

        Intent next = shadowOf(suppliers).getNextStartedActivity();
        // The supplier's name itself, not a numeric key, is passed as the id extra.
        assertEquals("宏远砂石", next.getStringExtra("id"));
        MaterielSupplierDetailsActivity details = Robolectric.buildActivity(MaterielSupplierDetailsActivity.class, next).setup().get();
        RecyclerView materials = (RecyclerView) details.findViewById(R.id.materiel_supplier_details_recy);
        // The details screen sets its adapter after loading, so the text checks run only once it
        // exists.
        waitUntil(() -> materials.getAdapter() != null);
        assertEquals("孙立", ((TextView) details.findViewById(R.id.materiel_supplier_details_name_tv)).getText().toString());
        assertEquals("13900000013", ((TextView) details.findViewById(R.id.materiel_supplier_details_phone_tv)).getText().toString());
        // This supplier has five material rows.
        assertEquals(5, materials.getAdapter().getItemCount());
        tapRow(materials, 0);
        // The first material row opens with the weighing record id m03.
        assertEquals("m03", shadowOf(details).getNextStartedActivity().getStringExtra("id"));
    }
}
