/*
 * Asks the server, through MemberModel.mb_version_new with the installed version code passed as a
 * string, for the latest version info, and shows an UpdateFragment dialog when
 * AppUtils.isApplicationUpdatable reports that version as installable. The response is stored on
 * the activity's bean field before that comparison, whether or not the dialog appears.
 */
package com.torrato.english.system;

import com.torrato.english.model.BaseModel;
import com.torrato.english.model.ResultsModel;
import com.torrato.english.model.SystemModel;
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.ui.MainActivity;
import com.torrato.english.ui.home.fragment.UpdateFragment;

public class UpdateManager {

    private static MainActivity mActivity;

    public static void checkUpdate(final MainActivity activity) {
        // Kept in a static field because the success callback reads it, so it must be set before
        // the request starts.
        mActivity = activity;
        MemberModel model = new MemberModel();
        model.mb_version_new(foundation.util.AppUtils.getAppVersionCode(activity) + "", new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object data) {
                // Null or non-SystemModel responses are ignored, as are the start and failure
                // callbacks, so no dialog and no bean update happen then.
                if (data != null && data instanceof SystemModel) {
                    SystemModel response = (SystemModel) data;
                    activity.bean = response;
                     boolean canUpdate = AppUtils.isApplicationUpdatable(mActivity, mActivity.getPackageName(), response.getVersion_info().getVersion_num());
                    if (canUpdate) {
                        UpdateFragment fragment = new UpdateFragment();
                        // The tag is the fragment class's simple name, "UpdateFragment".
                        fragment.show(activity.getFragmentManager(), UpdateFragment.class.getSimpleName());
                    }
                }
            }

            @Override
            public void failed(ResultsModel results) {

            }
        });
    }

}
