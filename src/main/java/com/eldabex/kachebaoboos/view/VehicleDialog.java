package com.eldabex.kachebaoboos.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.b;

import com.parkingwang.keyboard.view.InputView;
import com.eldabex.kachebaoboos.R;

import d.e.a.g;

/**
 * Dialog holding a licence-plate InputView, driven by a popup keyboard bound to this dialog.
 */
public class VehicleDialog extends b {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_vehicle, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Allows state loss so a tap after onSaveInstanceState dismisses the dialog rather
                // than throwing.
                dismissAllowingStateLoss();
            }
        });

        // Views are looked up in onViewCreated because getDialog() and the inflated layout both
        // exist by then.
        final InputView inputView = (InputView) view.findViewById(R.id.input_view);
        final g mPopupKeyboard = new g(getContext());
        mPopupKeyboard.a(inputView,getDialog());
        mPopupKeyboard.b().a(false);
        mPopupKeyboard.a().a(true);
        mPopupKeyboard.a().a(new d.e.a.e_2() {
            @Override
            public void onChanged(String plateNumber, boolean isCompleted) {
                // The keyboard is closed as soon as the plate is complete, and also on
                // onCompleted, so it closes on either path.
                if (isCompleted)
                    mPopupKeyboard.a(getDialog().getWindow());
            }

            @Override
            public void onCompleted(String plateNumber, boolean isAuto) {
                mPopupKeyboard.a(getDialog().getWindow());
            }
        });
    }

    public void show(androidx.fragment.app.g fragmentManager) {
        // Uses the fragment's own tag, which is null before the first show.
        super.show(fragmentManager, getTag());
    }

}
