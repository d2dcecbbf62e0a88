/*
 * Supplies a RecyclerView with a fixed set of charging-guide steps, each made of an image, a title
 * and a detail text. The three arrays run in parallel. onBindViewHolder uses the adapter position
 * as the index into all three. The item count comes from guideImages alone, so the other two
 * arrays must be at least as long. onCreateViewHolder inflates the step layout, and
 * GuideViewHolder looks up its three views once.
 */
package charger.topup.ui.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeria.boonterm.becharger.R;

public class GuideAdapter extends RecyclerView.Adapter<GuideAdapter.GuideViewHolder> {

    public Context context;

    // One image, title and detail per guide step, matched by index
    public int[] guideImages = {
            R.drawable.guide1,
            R.drawable.guide2,
            R.drawable.guide3,
            R.drawable.guide4,
            R.drawable.guide5,
            R.drawable.guide6
    };

    public GuideAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull GuideViewHolder holder, int position) {
        // The position comes from getItemCount, so it stays below guideImages.length. The same
        // index must also be valid for guideTitles and guideDetails, or binding throws
        // ArrayIndexOutOfBoundsException.
        holder.imageView.setImageResource(guideImages[position]);
        holder.titleView.setText(guideTitles[position]);
        holder.detailView.setText(guideDetails[position]);

    }

    @NonNull
    @Override
    public GuideViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves attaching the view to RecyclerView, while still
        // using parent for the layout parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.view_holder_guideline_charger, parent, false);
        return new GuideViewHolder(view);
    }

    /**
     * Entry i is the title of the step whose image is guideImages[i]. There are six entries, one
     * for each image.
     */
    public  String[] guideTitles = {
            "เชื่อมต่อสายไฟ",
            "Scan QR code",
            "เลือกจำนวนเงิน",
            "เริ่มการจ่ายไฟ",
            "หยุดการชาร์จไฟ",
            "ถอดสายชาร์จ"
    };

    /**
     * Entry i is the detail text for step i. The "\n" in the first entry splits it over two lines.
     */
    public  String[] guideDetails = {
            "ทำการเชื่อมต่อสายไฟเข้ากับตัวรถยนต์ไฟฟ้า\n" +
                    "และสถานะที่ตู้ขึ้น PLUGGED",
            "Scan QR code ที่หน้าตู้ชาร์จไฟ",
            "เลือกจำนวนเงินที่ต้องการใช้สำหรับชาร์จไฟ ",
            "หลังจากชำระเงินแล้วจะเริ่มทำการชาร์จไฟรถ",
            "หากท่านต้องการหยุดชาร์จกด ‘หยุด’ หรือปล่อยให้ระบบทำการชาร์จไฟรถจนเต็ม หรือการเชื่อมต่อ ไม่สมบูรณ์ หรือเงินที่ตัดไปก่อนตอนแรกถูกใช้ไปจนหมด",
            "หลังจากถอดสายชาร์จไฟ ระบบตู้ชาร์จไฟจะคำนวณ ยอดเงินที่ใช้ไปพร้อมสรุปรายละเอียดและส่งมายัง Wallet"
    };

    @Override
    public int getItemCount() {
        // The count is taken from guideImages, so a step added there also needs a title and a
        // detail entry.
        return guideImages.length;
    }

    public static class GuideViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView titleView,detailView;

        /**
         * The three views are looked up once here and then reused on every bind of this holder.
         */
        public GuideViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.images);
            titleView = itemView.findViewById(R.id.textTitle);
            detailView = itemView.findViewById(R.id.textDetail);
        }
    }
}
