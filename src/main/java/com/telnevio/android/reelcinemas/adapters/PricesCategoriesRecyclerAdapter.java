package com.telnevio.android.reelcinemas.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnevio.android.reelcinemas.R;
import com.telnevio.android.reelcinemas.models.Category;
import com.telnevio.android.reelcinemas.models.SubCategory;
import com.telnevio.android.reelcinemas.utils.UIStyleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists price categories. Each row shows the category name over a nested list of its
 * subcategories, each with a price table.
 */
public class PricesCategoriesRecyclerAdapter extends RecyclerView.Adapter<PricesCategoriesRecyclerAdapter.ViewHolder> {

    private Context context;
    private List<Category> categoriesList;
    String categoryName;
    Typeface typeface;

    // View holder for a category: header text and the nested subcategories list
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView category;
        public RecyclerView subCategoriesRecyclerView;

        public ViewHolder(View view) {
            super(view);

            category = view.findViewById(R.id.txtCategory);

            subCategoriesRecyclerView = view.findViewById(R.id.prices_subcategories_RecyclerView);

        }
    }

    public PricesCategoriesRecyclerAdapter(Context context, List<Category> categoriesList)
    {
        this.context = context;
        this.categoriesList = categoriesList;


    }

    // Creating new views
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view = inflater.inflate(R.layout.prices_categories_recycler_item, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);

        // The typeface is reloaded every time a holder is created and is shared by all rows.
        typeface = UIStyleUtils.getFontType(context);

        return viewHolder;

    }


    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {


        holder.itemView.setTag(categoriesList.get(position));

        try {

            Category category = categoriesList.get(position);

            // categoryName is a field and is overwritten by each bind, so it holds the most
            // recently bound category.
            categoryName = category.getName();

            holder.category.setText(categoryName);
            holder.category.setTypeface(typeface,Typeface.BOLD);


            // One copy of the subcategory list per row; each row picks its own entry by position
            ArrayList<List<SubCategory>> subCategoriesMainList = new ArrayList<>();

            // The same list reference is added once per subcategory, so 3 subcategories give the
            // nested adapter 3 rows, and row i reads element i of the shared list. A missing
            // subcategory list gives the nested adapter no rows, so the row shows only its name.
            for (int i=0; category.getSubcategories() != null && i<category.getSubcategories().size(); i++){

                subCategoriesMainList.add(category.getSubcategories());

            }


            LinearLayoutManager layoutManager
                    = new LinearLayoutManager(context);
            holder.subCategoriesRecyclerView.setLayoutManager(layoutManager);

            holder.subCategoriesRecyclerView.setItemAnimator(new DefaultItemAnimator());


            // A new nested adapter is built on every bind. Its row count is the size of
            // subCategoriesMainList.
            PricesSubcategoriesRecyclerAdapter pricesSubcategoriesRecyclerAdapter = new PricesSubcategoriesRecyclerAdapter(context, subCategoriesMainList);
            holder.subCategoriesRecyclerView.setAdapter(pricesSubcategoriesRecyclerAdapter);


        } catch (Exception e){
            e.printStackTrace();
        }



    }


    // Return the number of categories (invoked by the layout manager)
    @Override
    public int getItemCount() {

        return categoriesList.size();


    }

}
