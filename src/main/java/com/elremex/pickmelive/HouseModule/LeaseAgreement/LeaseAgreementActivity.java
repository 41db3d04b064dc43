/*
 * Shows a PDF that must already be saved in the app's SD home directory under a fixed name, with a
 * line above it naming the room's building and room number. The room line is filled only when the
 * serializable "data" extra and both of its nested info objects are present. The PDF is loaded
 * only when the file exists, so either part can stay blank without an error.
 */
package com.elremex.pickmelive.HouseModule.LeaseAgreement;

import android.os.Bundle;
import android.widget.TextView;

import com.elremex.pickmelive.Constant;
import com.elremex.pickmelive.HouseModule.ApplyRetreat.mvp.model.entity.RetreatRoomBean;
import com.elremex.pickmelive.R;
import com.elremex.pickmelive.common.base.BaseActivity;
import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;

/**
 * 退租协议: the move-out agreement the retreat screen downloaded, for the room in "data" when given.
 */
public class LeaseAgreementActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lease_agreement);
        setBarColor(R.color.colorWhite, true, findViewById(R.id.v_top));
        ((TextView) findViewById(R.id.tv_title)).setText("退租协议");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        RetreatRoomBean bean = (RetreatRoomBean) getIntent().getSerializableExtra("data");
        if (bean != null && bean.getInfo() != null && bean.getRoomInfo() != null) {
            ((TextView) findViewById(R.id.tv_room)).setText(String.format("%s %s", bean.getInfo().getBuildName(), bean.getRoomInfo().getRoomNo()));
        }
        // The path is built by plain string concatenation, so Constant.SD_HOME_DIR must end with a
        // path separator for this to name a file inside that directory.
        File file = new File(Constant.SD_HOME_DIR + "退租协议.pdf");
        if (file.exists()) {
            ((PDFView) findViewById(R.id.pdfView)).fromFile(file).enableSwipe(true).swipeHorizontal(false).load();
        }
    }
}
