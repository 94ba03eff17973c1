/*
 * Binds each PopisViewModel in the list to a row inflated from the layout resource given to the
 * constructor. The row's three text views show the item's getSifra, getIdent and getNaziv values,
 * and getPopisano sets their colour: the lighter grey when it is zero, the darker grey for any
 * other value.
 */
package com.example.ultrapopis;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.ultrapopis.model.PopisViewModel;

import java.util.ArrayList;

public class PopisViewAdapter extends ArrayAdapter<PopisViewModel> {

    private Context mContext;
    /**
     * Layout resource id from the constructor. getView inflates it for every row, so the layout
     * must contain the three TextView ids looked up there.
     */
    int mResource;

    public PopisViewAdapter(@NonNull Context context, int resource, ArrayList<PopisViewModel> objects) {
        super(context, resource, objects);
        mContext = context;
        this.mResource = resource;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        String sifra = getItem(position).getSifra();
        String ident = getItem(position).getIdent();
        String naziv = getItem(position).getNaziv();
        int pop = getItem(position).getPopisano();

        LayoutInflater inflater = LayoutInflater.from(mContext);
        // A new row is inflated on every call. attachToRoot is false, so the ListView adds the row
        // to the parent itself.
        convertView = inflater.inflate(mResource, parent, false);

        TextView tvSifra = convertView.findViewById(R.id.textViewPopisSifra);
        TextView tvIdent = convertView.findViewById(R.id.textViewPopisIdent);
        TextView tvNaziv = convertView.findViewById(R.id.textViewPopisNaziv);

        tvSifra.setText(sifra);
        tvIdent.setText(ident);
        tvNaziv.setText(naziv);

        // Only an exact zero gets the lighter grey. Every other value, negatives included, falls
        // to the darker grey branch.
        if(pop==0) {
            tvSifra.setTextColor(Color.parseColor("#BCBBBB"));
            tvIdent.setTextColor(Color.parseColor("#BCBBBB"));
            tvNaziv.setTextColor(Color.parseColor("#BCBBBB"));
        }
        else {
            tvSifra.setTextColor(Color.parseColor("#5E5C5C"));
            tvIdent.setTextColor(Color.parseColor("#5E5C5C"));
            tvNaziv.setTextColor(Color.parseColor("#5E5C5C"));
        }

        return convertView;
    }
}
