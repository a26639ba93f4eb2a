/*
 * A dialog fragment that inflates dialog_vehicle and attaches a popup plate-number keyboard to its
 * InputView. The keyboard is bound to the dialog in onViewCreated, with its OK key shown and debug
 * output on. An input listener closes the keyboard when the plate is complete or confirmed, and
 * the ok button closes the whole dialog.
 */
package com.eldabex.kachebaoboos.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.parkingwang.keyboard.OnInputChangedListener;
import com.parkingwang.keyboard.PopupKeyboard;
import com.parkingwang.keyboard.view.InputView;
import com.eldabex.kachebaoboos.R;

public class VehicleDialog extends DialogFragment {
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
                // Dismissing while allowing state loss lets the button close the dialog even after
                // the host's state has been saved.
                dismissAllowingStateLoss();
            }
        });

        final InputView inputView = (InputView) view.findViewById(R.id.input_view);
        final PopupKeyboard mPopupKeyboard = new PopupKeyboard(getContext());
        // Attaching to the dialog, not the activity, places the keyboard in the dialog's window,
        // and that window is what dismiss is given below.
        mPopupKeyboard.attach(inputView,getDialog());
        mPopupKeyboard.getKeyboardEngine().setHideOKKey(false);
        mPopupKeyboard.getController().setDebugEnabled(true);
        mPopupKeyboard.getController().addOnInputChangedListener(new OnInputChangedListener() {
            @Override
            public void onChanged(String plateNumber, boolean isCompleted) {
                // Closes the keyboard as soon as the entered plate is complete, without waiting
                // for OK.
                if (isCompleted)
                    mPopupKeyboard.dismiss(getDialog().getWindow());
            }

            @Override
            public void onCompleted(String plateNumber, boolean isAuto) {
                mPopupKeyboard.dismiss(getDialog().getWindow());
            }
        });
    }

    public void show(androidx.fragment.app.FragmentManager fragmentManager) {
        // getTag() returns this fragment's own tag, which is null until it has been added with
        // one, so the first show uses a null tag.
        super.show(fragmentManager, getTag());
    }

}
