/*
 * Shows a payment result inside a DialogFragment styled with R.style.DialogTheme. The status
 * string given to the constructor picks what onCreateView shows: "Success" shows a success
 * animation and text; "Loader" shows a looping animation and hides the text; "Default" shows a
 * failure message; any other value shows a failure message with a refund note. Each case loads its
 * animation from a remote URL at 0.8x speed.
 */
package app.checkmd.provider.doctor.fragments.subscription;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import app.checkmd.provider.R;
import app.checkmd.provider.common.utils.ClickInterfaceString;
import app.checkmd.provider.databinding.FragmentPaymentStatusBinding;

public class PaymentStatusFragment extends DialogFragment {
    private FragmentPaymentStatusBinding binding;
    String status;
    Context mContext;
    Dialog customLoader ;
    ClickInterfaceString clickInterfaceString ;

    /**
     * Keeps the status for onCreateView to read. A null status would throw NullPointerException in
     * the String switch there.
     */
    public PaymentStatusFragment(String status) {
        this.status = status;
    }

    /**
     * Just calls the constructor, so the status is kept only in the field, not in fragment
     * arguments.
     */
    public static PaymentStatusFragment newInstance(String status) {
        return new PaymentStatusFragment(status);
    }

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = requireActivity();
        binding = FragmentPaymentStatusBinding.inflate(inflater, container, false);

        // Matching is exact and case-sensitive, so "success" in lower case falls to the default
        // branch.
        switch (status){
            case "Success":
                binding.successThumb.setAnimationFromUrl("https://assets3.lottiefiles.com/packages/lf20_H0E2nQ.json");
                binding.successThumb.setSpeed(0.8f);
                binding.tvStatus.setVisibility(View.VISIBLE);
                binding.tvStatus.setText("Payment Success");
                break;
            case "Loader":
                binding.successThumb.setAnimationFromUrl("https://assets2.lottiefiles.com/packages/lf20_Qfn5sh.json");
                binding.successThumb.setSpeed(0.8f);
                // Only the "Loader" case loops its animation, so progress keeps animating until
                // the dialog is dismissed.
                binding.successThumb.loop(true);
                binding.tvStatus.setVisibility(View.GONE);

                break;
            case "Default":
                binding.successThumb.setAnimationFromUrl("https://assets2.lottiefiles.com/temp/lf20_zeE847.json");
                binding.successThumb.setSpeed(0.8f);
                binding.tvStatus.setVisibility(View.VISIBLE);
                binding.tvStatus.setText("Payment failed, try again");
                break;
            // Any status not matched above, including an empty string, gets this refund message.
            default:
                binding.successThumb.setAnimationFromUrl("https://assets3.lottiefiles.com/packages/lf20_FQcOBH.json");
                binding.successThumb.setSpeed(0.8f);
                binding.tvStatus.setVisibility(View.VISIBLE);
                binding.tvStatus.setText("Payment failed! if any amount deducted, will get refunded back in 4-5 working days");
                break;
        }

        return binding.getRoot();
    }

    @Override
    public int getTheme() {
        return R.style.DialogTheme;
    }
}
