/*
 * Checks runtime permissions and asks for missing ones through an Rx stream. If every name is
 * already granted, request answers at once. Otherwise it adds a fragment without a view, which
 * launches the system request. On the result, the fragment emits one Permission per name in the
 * given order, completes the stream and removes itself. The ask path needs the activity to be a
 * FragmentActivity.
 */
package permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * Checks and asks for runtime permissions. request emits one Permission per name, asking the user
 * only for those not yet granted, through a fragment without a view added to the activity.
 */
public class PermissionChecker {

    private final Activity activity;

    public PermissionChecker(Activity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean hasPermission(String permission) {
        return isGranted(permission);
    }

    /**
     * Nothing happens until subscription, and each subscription checks the permissions again and
     * may ask again.
     */
    public Observable<Permission> request(String... permissions) {
        return Observable.create(emitter -> {
            boolean allGranted = true;
            for (String permission : permissions) {
                // The &= keeps false once any permission is missing. With no names at all,
                // allGranted stays true and the stream completes empty.
                allGranted &= isGranted(permission);
            }
            if (allGranted) {
                for (String permission : permissions) {
                    emitter.onNext(new Permission(permission, true));
                }
                emitter.onComplete();
                return;
            }
            // The names and the emitter live in plain fields, so only this fragment instance knows
            // where to send the answer.
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = permissions;
            fragment.emitter = emitter;
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .add(fragment, RequestFragment.class.getName()).commitAllowingStateLoss();
        });
    }

    /** Asks once when created, hands the answers on and removes itself. */
    public static class RequestFragment extends Fragment {

        String[] permissions;
        ObservableEmitter<Permission> emitter;

        /**
         * Registered as a field initialiser, that is during construction and before onCreate,
         * which registerForActivityResult requires.
         */
        private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // recreated after the process died: nobody waits for the answer any more
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            launcher.launch(permissions);
        }

        private void onResult(Map<String, Boolean> result) {
            for (String permission : permissions) {
                // A name absent from the result map counts as denied.
                emitter.onNext(new Permission(permission, Boolean.TRUE.equals(result.get(permission))));
            }
            emitter.onComplete();
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
