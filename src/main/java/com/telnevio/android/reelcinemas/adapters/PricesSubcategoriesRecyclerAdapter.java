/*
 * Shows the subcategories of one price category. Each is a name above a table with a header row
 * and one row per price: the name sits in a wide column and the amount, prefixed with a pound
 * sign, in a narrow one. Rows are driven by a list of subcategory lists, and row i binds element i
 * of the i-th list. That matches the shape PricesCategoriesRecyclerAdapter builds by adding the
 * same list once per subcategory. createPricesTable rebuilds the table from the subcategory's
 * prices on every bind.
 */
package com.telnevio.android.reelcinemas.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnevio.android.reelcinemas.R;
import com.telnevio.android.reelcinemas.models.Price;
import com.telnevio.android.reelcinemas.models.SubCategory;
import com.telnevio.android.reelcinemas.utils.UIStyleUtils;

import java.util.ArrayList;
import java.util.List;

public class PricesSubcategoriesRecyclerAdapter extends RecyclerView.Adapter<PricesSubcategoriesRecyclerAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The outer size is the row count. Each inner list is indexed by row position, so inner list i
     * needs at least i+1 entries.
     */
    private ArrayList<List<SubCategory>> subCategoriesList;
    Typeface typeface;

    // View holder for a subcategory: name and its prices table
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView category;
        RelativeLayout relativeLayout;
        TableLayout pricesTableLayout;
        public ViewHolder(View view) {
            super(view);

            category = view.findViewById(R.id.txtSubCategory);

            relativeLayout = view.findViewById(R.id.relative_table_layout);

            pricesTableLayout = view.findViewById(R.id.prices_table);


        }
    }

    public PricesSubcategoriesRecyclerAdapter(Context context, ArrayList<List<SubCategory>> subCategoriesList)
    {
        this.mContext = context;
        this.subCategoriesList = subCategoriesList;


    }

    // Creating new views
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.prices_sub_categories_recycler_item, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);

        // The font is set when a holder is created, before any bind applies it to names and table
        // cells.
        typeface = UIStyleUtils.getFontType(mContext);

        return viewHolder;

    }


    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {


        // The tag is the whole inner list, not the single subcategory the row shows.
        holder.itemView.setTag(subCategoriesList.get(position));

        try {

            // The same index is used twice. With 3 subcategories passed 3 times, row 2 reads
            // element 2 of list 2, the third subcategory. An inner list that is too short throws
            // here, and the catch leaves the row as it was.
            SubCategory subCategory = subCategoriesList.get(position).get(position);

            holder.category.setText(subCategory.getName());
            holder.category.setTypeface(typeface);

            final ArrayList<Price> pricesList = subCategory.getPrices();

            createPricesTable(pricesList, holder);



        } catch (Exception e){
            e.printStackTrace();
        }



    }


    // Return the number of subcategories (invoked by the layout manager)
    @Override
    public int getItemCount() {

        return subCategoriesList.size();


    }

    /**
     * The name and price columns have width 0 and weights 8 and 2, so they share the row 80% to
     * 20% after the 1px dividers. The rows of a previous bind are removed first.
     */
    public void createPricesTable(final ArrayList<Price> pricesList, ViewHolder holder){

        try {

            holder.pricesTableLayout.removeAllViews();

            // The header row is built before the price loop. An empty price list yields a table
            // with only the header, and a null list throws at size() after the header is added,
            // which also leaves just the header.
            TableRow tableRow = new TableRow(mContext);
            tableRow.setBackgroundColor(mContext.getResources().getColor(R.color.brand_blue));
            // Padding values here and below are in pixels, while setTextSize(15) is in scaled
            // pixels.
            tableRow.setPadding(10, 0, 2, 0);

            TextView firstText = new TextView(mContext);
            firstText.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 8));
            firstText.setText("Category");
            firstText.setTextSize(15);
            firstText.setTypeface(typeface);
            firstText.setTextColor(mContext.getResources().getColor(R.color.white));
            firstText.setGravity(Gravity.LEFT);
            firstText.setPadding(0,10,0,10);
            tableRow.addView(firstText);

            // The header divider is a dark gray 1px line, where body rows use label_black.
            View firstVertical = new View(mContext);
            firstVertical.setLayoutParams(new TableRow.LayoutParams(1, TableRow.LayoutParams.MATCH_PARENT)); // 1 is width
            firstVertical.setBackgroundColor(Color.rgb(50, 50, 50));
            tableRow.addView(firstVertical);

            TextView secondText = new TextView(mContext);
            secondText.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 2));
            secondText.setText("Price");
            secondText.setTextSize(15);
            secondText.setTypeface(typeface);
            secondText.setTextColor(mContext.getResources().getColor(R.color.white));
            secondText.setGravity(Gravity.LEFT);
            secondText.setPadding(10,10,0,10);
            tableRow.addView(secondText);

            holder.pricesTableLayout.addView(tableRow);

            for (int i=0; i<pricesList.size(); i++){

                TableRow tableRowMain = new TableRow(mContext);

                TextView nameTxtView = new TextView(mContext);
                nameTxtView.setText(pricesList.get(i).getName());
                nameTxtView.setTextColor(mContext.getResources().getColor(R.color.label_black));
                nameTxtView.setGravity(Gravity.LEFT);
                nameTxtView.setTextSize(15);
                // Long price names wrap onto more lines inside the 80 percent column instead of
                // pushing the price cell aside.
                nameTxtView.setSingleLine(false);
                nameTxtView.setTypeface(typeface);
                int pLeft = 20;
                int pRight = 20;
                nameTxtView.setPadding(pLeft, 20, pRight, 20);
                nameTxtView.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 8));
                tableRowMain.addView(nameTxtView);



                // MATCH_PARENT height makes the divider span the full row, even when a wrapped
                // name makes the row taller.
                View vertical = new View(mContext);
                vertical.setLayoutParams(new TableRow.LayoutParams(1, TableRow.LayoutParams.MATCH_PARENT));
                vertical.setBackgroundColor(mContext.getResources().getColor(R.color.label_black));
                tableRowMain.addView(vertical);

                TextView priceTxtView = new TextView(mContext);
                // The price is joined as given after the pound sign, with no number formatting, so
                // the shown text is whatever string form getPrice returns.
                priceTxtView.setText("£"+pricesList.get(i).getPrice());
                priceTxtView.setTextColor(mContext.getResources().getColor(R.color.label_black));
                priceTxtView.setGravity(Gravity.LEFT);
                priceTxtView.setTextSize(15);
                priceTxtView.setTypeface(typeface);
                int pLeft1 = 10;
                int pRight1 = 10;
                priceTxtView.setPadding(pLeft1, 20, pRight1, 20);

                priceTxtView.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 2));
                tableRowMain.addView(priceTxtView);

                // The border drawable outlines each body row; the header row has only its blue
                // background.
                tableRowMain.setBackgroundResource(R.drawable.table_border);

                holder.pricesTableLayout.addView(tableRowMain);



            }



        } catch (Exception e){
            e.printStackTrace();
        }


    }



}
