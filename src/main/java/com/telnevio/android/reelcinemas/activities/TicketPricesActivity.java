/*
 * Lists the ticket price categories of the cinema saved in shared preferences, under a heading
 * built from the "venue_name" intent extra. onCreate sets up the toolbar and heading inside a try
 * block and then calls init. init reads the saved Cinemas JSON, parses it with Gson and hands the
 * pricing categories to PricesCategoriesRecyclerAdapter.
 */
package com.telnevio.android.reelcinemas.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnevio.android.reelcinemas.R;
import com.telnevio.android.reelcinemas.adapters.PricesCategoriesRecyclerAdapter;
import com.telnevio.android.reelcinemas.models.Category;
import com.telnevio.android.reelcinemas.models.Cinemas;
import com.telnevio.android.reelcinemas.utils.SharedPrefsUtils;
import com.telnevio.android.reelcinemas.utils.UIStyleUtils;
import com.google.gson.Gson;

import java.util.List;

public class TicketPricesActivity extends AppCompatActivity {

    RecyclerView pricesRecyclerView;
    String venue;
    TextView lblHeading;
    Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_prices);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar becomes the action bar, and its navigation click closes the screen.
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Any exception during setup is only logged, so the screen may open partly filled instead
        // of crashing; the toolbar's back arrow above still closes it.
        try {
            lblHeading = findViewById(R.id.lbl_prices_heading);
            pricesRecyclerView = findViewById(R.id.prices_categories_recyclerView);

            // The application context is enough here, because only the font is loaded.
            typeface = UIStyleUtils.getFontType(getApplicationContext());

            Bundle extras = getIntent().getExtras();
            // getExtras returns null when the intent carries no extras, so venue is read only when
            // there are some.
            if (extras != null) {
                venue = extras.getString("venue_name");
            }
            lblHeading.setText("Prices at " + venue);
            lblHeading.setTypeface(typeface, Typeface.BOLD);

            // init runs inside the same try block, so a parse failure in it is also caught and
            // only logged.
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only fills the list when a cinema has been saved. Otherwise the RecyclerView gets no layout
     * manager or adapter and shows nothing.
     */
    private void init() {
        // The stored value is the JSON of a Cinemas object. The default is "" when nothing is
        // stored, and then the list stays empty.
        String cinemasJson = SharedPrefsUtils.getInstance(getApplicationContext()).getValue("selectedCinema", "");

        if (cinemasJson != null && !cinemasJson.equals("")) {
            // JSON that does not match Cinemas makes Gson throw, and that exception reaches the
            // catch block in onCreate.
            Cinemas cinemas = new Gson().fromJson(cinemasJson, Cinemas.class);
            List<Category> priceCategories = cinemas.getPricingModel().getCategories();

            // A vertical, non-reversed list with one category per row, in the order stored in the
            // pricing model.
            pricesRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
            // The activity itself, not the application context, is passed to the adapter.
            PricesCategoriesRecyclerAdapter pricesCategoriesRecyclerAdapter = new PricesCategoriesRecyclerAdapter(this, priceCategories);
            pricesRecyclerView.setAdapter(pricesCategoriesRecyclerAdapter);
        }
    }
}
