/*
 * A BaseDialog whose recyclerView and title are set by CardSortingDialog_ViewBinding.
 */
package com.ixlevio.landing.cardfragment.controller;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.core.ui.BaseDialog;

public class CardSortingDialog extends BaseDialog {

    RecyclerView recyclerView;

    TextView title;
}
