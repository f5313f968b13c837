/*
 * Screen where the user pastes game-record text, has the view model parse it, and saves the parsed
 * Qipu locally. onCreateView gets the view model, loads the stored account into it and wires the
 * import button to importQipu. importQipu stops on empty text, on text the parser rejects, and on
 * a Qipu with neither a starting position nor moves; otherwise it observes the LiveData from the
 * save call. When a positive row id arrives, it clears the input and offers to open the saved
 * entry. The bottom navigation view is hidden on resume and shown again when the view is
 * destroyed.
 */
package com.evvinix.xqipu.ui.importing;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.evvinix.xqipu.R;
import com.evvinix.xqipu.data.qipu.db.Qipu;
import com.evvinix.xqipu.data.user.LoginAccount;
import com.evvinix.xqipu.databinding.FragmentImportingBinding;

public class ImportingFragment extends Fragment {

    private FragmentImportingBinding binding;
    private ImportingViewModel importingViewModel;
    private NavController navController;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        importingViewModel =
                new ViewModelProvider(this).get(ImportingViewModel.class);

        binding = FragmentImportingBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // Looked up through the activity's nav host rather than this fragment, so the activity
        // must already be attached; importQipu navigates with it later.
        navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment_activity_main);

        initLoginAccount();

        binding.buttonImport.setOnClickListener((View view) -> {
            importQipu();
        });

        return root;
    }

    /**
     * Values come from the "account" preferences file, each with a fallback when the key is
     * missing: a placeholder name, an empty session and 0 for the numeric fields.
     */
    public void initLoginAccount() {
        SharedPreferences spReadAccount = getContext().getSharedPreferences("account", Context.MODE_PRIVATE);

        LoginAccount account = new LoginAccount();
        account.name = spReadAccount.getString("name", "匿名");
        account.drupal_session = spReadAccount.getString("drupal_session", "");
        account.uid = spReadAccount.getInt("uid", 0);
        account.expire = spReadAccount.getInt("expire", 0);
        account.is_vip = spReadAccount.getInt("is_vip", 0);
        account.vip_expire = spReadAccount.getInt("vip_expire", 0);

        importingViewModel.setLoginAccount(account);
    }


    @Override
    public void onResume() {
        super.onResume();

        // Hidden on every resume but restored only in onDestroyView, so the bar stays hidden while
        // this view exists, even through pause and resume.
        View navView = getActivity().findViewById(R.id.nav_view);
        navView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        View navView = getActivity().findViewById(R.id.nav_view);
        navView.setVisibility(View.VISIBLE);

        binding = null;
    }

    public void importQipu() {
        String text = binding.editTextQipu.getText().toString();
        if(text == null || text.isEmpty()) {
            Toast.makeText(getContext(), "棋谱文本不能为空.", Toast.LENGTH_LONG).show();
            return;
        }

        Qipu parsedQipu = importingViewModel.parseQipuFromString(text);
        if(parsedQipu == null) {
            Toast.makeText(getContext(), "当前还不支持您的棋谱文本格式.目前支持ICCS PGN格式、东萍格式.", Toast.LENGTH_LONG).show();
            return;
        } else {
            // A Qipu is accepted if either the position or the move list is non-empty; only both
            // empty is refused.
            if(parsedQipu.fen.isEmpty() && parsedQipu.moves.isEmpty()) {
                Toast.makeText(getContext(), "初始局面和招法不能同时为空.", Toast.LENGTH_LONG).show();
                return;
            }

            Toast.makeText(getContext(), "棋谱解析成功:"+parsedQipu.title, Toast.LENGTH_LONG).show();
            LiveData<Long> rowId = importingViewModel.saveQipuToLocal(parsedQipu);
            // Observing with the view lifecycle owner stops callbacks once the view is destroyed.
            // A null or non-positive id leaves the text and the screen unchanged, and no message
            // is shown.
            rowId.observe(getViewLifecycleOwner(), (localId -> {
                if(localId != null && localId > 0) {
                    binding.editTextQipu.setText("");
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("导入成功");
                    builder.setMessage("您可以查看导入的棋谱, 也可以留在当前页面继续导入.");
                    // Null listeners here, with real ones attached after show(), because getButton
                    // returns the buttons only once the dialog is shown. Listeners set directly on
                    // the buttons do not dismiss the dialog by themselves, hence the explicit
                    // dismiss calls.
                    builder.setPositiveButton("查看棋谱", null);
                    builder.setNegativeButton("继续导入", null);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            Bundle args = new Bundle();
                            // toIntExact throws ArithmeticException for an id outside int range.
                            // An id of 42 is passed as the int 42 under the "id" key.
                            args.putInt("id", Math.toIntExact(localId));
                            navController.navigate(R.id.navigation_localqipuitem, args);
                        }
                    });
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            }));
        }
    }
}
