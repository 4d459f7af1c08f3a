package de.lanvelix.pp.lebensretter.Views.OperationTabs;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import de.lanvelix.pp.lebensretter.Basic.BufferedLog.BufferedLog;
import de.lanvelix.pp.lebensretter.Basic.Constants;
import de.lanvelix.pp.lebensretter.Basic.RnApp;
import de.lanvelix.pp.lebensretter.Irena.IrenaManager;
import de.lanvelix.pp.lebensretter.R;

import java.io.File;

//======================================================================================================================
//
public class OperationIdentificationFragment extends Fragment
{

    //==================================================================================================================
    //
    private ListView listViewAnswer;

    private RelativeLayout rl = null;

    // ==================================================================================================================
    // ==================================================================================================================
    // ==================================================================================================================
    /**
     * Inflates the layout of this Fragment
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        RnApp.fa = super.getActivity();
        // Inflate the layout for this fragment


        rl = (RelativeLayout) inflater.inflate(
                R.layout.fragment_operation_identification, container, false);

        return rl;

    } // end of method onCreateView

    // ==================================================================================================================
    // ==================================================================================================================
    // ==================================================================================================================
    /**
     * Fills the fields when the Fragment starts
     *
     */
    @Override
    public void onStart ()
    {
        RnApp.fa = super.getActivity();
        super.onStart();

        try
        {
            refresh();
        }
        catch (Exception e)
        {
            RnApp.bufferedLog.logAdd(e);
        }

    } // end of method onStart

    // ==================================================================================================================
    // ==================================================================================================================
    // ==================================================================================================================
    /**
     * Refreshs the fields with the current values
     *
     */
    public void refresh ()
    {
        try
        {
            Gson gson = new Gson();
            IrenaManager im = gson.fromJson(RnApp.backgroundService.irenaManagerGetJson(), IrenaManager.class);

            String ccName = im.getRq_info().getCcname();

            String csMeldung = im.getCs_info().getCreated();
            String csStichwort = im.getCs_info().getXmlstichwort();
            String csObjekt = im.getCs_info().getXmlobjekt();
            String csStrasse = im.getCs_info().getXmlstrasse();
            String csOrt = im.getCs_info().getXmlstadt();

            String mcName = im.getRq_info().getMcname();

            TextView tvCcName = (TextView)rl.findViewById(R.id.ccName);

            TextView tvCsMeldung = (TextView)rl.findViewById(R.id.csMeldung);
            TextView tvCsStichwort = (TextView)rl.findViewById(R.id.csStichwort);
            TextView tvCsObjekt = (TextView)rl.findViewById(R.id.csObjekt);
            TextView tvCsStrasse = (TextView)rl.findViewById(R.id.csStrasse);
            TextView tvCsOrt = (TextView)rl.findViewById(R.id.csOrt);
            TextView tvMcName = (TextView)rl.findViewById(R.id.mcName);

            ImageView myImage = (ImageView) rl.findViewById(R.id.imageView);

            try
            {
                ContextWrapper cw = new ContextWrapper(RnApp.context);
                File directory = cw.getDir(Constants.IdLogoFolder, Context.MODE_PRIVATE);
                File mypath = new File(directory, im.getRq_info().getCcid() + Constants.IdLogoSuffix);

                BufferedLog.lg.logAdd("mypath.getAbsolutePath() " + mypath.getAbsolutePath() + " lastmodified: " + mypath.lastModified() + " can read " + mypath.canRead() + " " );

                Bitmap myBitmap = BitmapFactory.decodeFile(mypath.getAbsolutePath());
                myImage.setImageBitmap(myBitmap);
            }
            catch (Exception exc)
            {
                BufferedLog.lg.logAdd("Image Exception:", exc);
            }

            tvCcName.setText(ccName);

            if(csMeldung == null || csMeldung.equals(""))
            {
                LinearLayout v = (LinearLayout)rl.findViewById(R.id.llCsMeldung);
                v.setVisibility(View.GONE);

            }           else
            {
                rl.findViewById(R.id.llCsMeldung).setVisibility(View.VISIBLE);
                tvCsMeldung.setText(csMeldung);
            }

            if(csStichwort == null || csStichwort.equals(""))
            {
                LinearLayout v = (LinearLayout)rl.findViewById(R.id.llCsStichwort);
                v.setVisibility(View.GONE);

            }           else
            {
                rl.findViewById(R.id.llCsStichwort).setVisibility(View.VISIBLE);
                tvCsStichwort.setText(csStichwort);
            }

            if(csObjekt == null || csObjekt.equals(""))
            {
                LinearLayout v = (LinearLayout)rl.findViewById(R.id.llCsObjekt);
                v.setVisibility(View.GONE);

            }           else
            {
                rl.findViewById(R.id.llCsObjekt).setVisibility(View.VISIBLE);
                tvCsObjekt.setText(csObjekt);
            }

            if(csStrasse == null || csStrasse.equals(""))
            {
                LinearLayout v = (LinearLayout)rl.findViewById(R.id.llCsStrasse);
                v.setVisibility(View.GONE);

            }           else
            {
                rl.findViewById(R.id.llCsStrasse).setVisibility(View.VISIBLE);
                tvCsStrasse.setText(csStrasse);
            }

            if(csOrt == null || csOrt.equals(""))
            {
                LinearLayout v = (LinearLayout)rl.findViewById(R.id.llCsOrt);
                v.setVisibility(View.GONE);

            }           else
            {
                rl.findViewById(R.id.llCsOrt).setVisibility(View.VISIBLE);
                tvCsOrt.setText(csOrt);
            }

            tvMcName.setText(mcName);

        }
        catch (Exception e)
        {
            RnApp.bufferedLog.logAdd(e);
        }
    } // end of method refresh

    // ==================================================================================================================
} // end of class OperationIdentificationFragment
