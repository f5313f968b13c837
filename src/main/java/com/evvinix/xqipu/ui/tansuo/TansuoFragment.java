/*
 * Inflates the explore page through its view binding and wires each of its ten buttons, so that a
 * tap navigates to one destination of the navigation graph.
 */
package com.evvinix.xqipu.ui.tansuo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.evvinix.xqipu.R;
import com.evvinix.xqipu.databinding.FragmentTansuoBinding;

/**
 * The explore page: one button for each tool, each opening its destination.
 */
public class TansuoFragment extends Fragment {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is valid only while the view exists.
     */
    private FragmentTansuoBinding binding;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTansuoBinding.inflate(inflater, container, false);
        open(binding.buttonTansuoConnector, R.id.navigation_connector);
        open(binding.buttonTansuoDarens, R.id.navigation_darens);
        open(binding.buttonTansuoImage2fen, R.id.navigation_image2fen);
        open(binding.buttonTansuoImport, R.id.navigation_importing);
        open(binding.buttonTansuoQipuluru, R.id.navigation_qipuluru);
        open(binding.buttonTansuoReward, R.id.navigation_reward);
        open(binding.buttonTansuoRobots, R.id.navigation_robots);
        open(binding.buttonTansuoSearch, R.id.navigation_search);
        open(binding.buttonTansuoSetfen, R.id.navigation_setfen);
        open(binding.buttonTansuoTuiyan, R.id.navigation_tuiyan);
        return binding.getRoot();
    }

    private void open(Button button, int destination) {
        // The controller is found from the tapped view, so this works only while the page sits
        // inside a navigation host.
        button.setOnClickListener(v -> Navigation.findNavController(v).navigate(destination));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding stops a fragment kept on the back stack from holding its destroyed
        // view hierarchy.
        binding = null;
    }
}
