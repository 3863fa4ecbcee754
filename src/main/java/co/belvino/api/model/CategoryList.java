/*
 * Wraps a list of categories together with a list of links and passes them between Android
 * components as a Parcelable. Writing serializes the wrapper and every nested category to JSON
 * with the Gson instance from Utils, compresses the result and stores the byte count followed by
 * the bytes. CREATOR reverses those steps, and readFromParcel copies the rebuilt result onto this
 * object.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import co.belvino.model.Utils;

import java.io.IOException;
import java.util.List;

public class CategoryList implements Parcelable {
    private static final String TAG = CategoryList.class.getSimpleName();

    protected List<Category> categories;

    protected List<Link> links;

    public CategoryList(List<Category> categories, List<Link> links) {

        this();

        // Both lists are kept by reference, so later changes made through the caller's lists show
        // up here and in the next parcel written.
        this.categories = categories;
        this.links = links;
    }

    public CategoryList() {

    }

    public List<Category> getCategories() {
        return this.categories;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public List<Link> getLinks() {
        return this.links;
    }

    public void setLinks(List<Link> links) {
        this.links = links;
    }

    public String toString() {
        return "CategoryList [categories=" + categories + ", links=" + links + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Parcelled as compressed Gson JSON, preceded by the compressed length
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        long start = System.currentTimeMillis();
        try {
            // Nested categories become part of this one JSON string and their own writeToParcel is
            // not called, so the whole list is compressed once.
            String jsonString = Utils.getGsonObject().toJson(this);
            byte[] compressed = Utils.compress(jsonString);
            dest.writeInt(compressed.length);
            dest.writeByteArray(compressed);
            Log.d(TAG, " MEASURE_TIME Total write time " + (System.currentTimeMillis() - start) +  " size:" + jsonString.length() + " compressedSize:" + compressed.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes this object with what writeToParcel wrote: the compressed JSON, read as CREATOR
     * reads it. A parcel that CREATOR can't read leaves the fields as they were.
     */
    public void readFromParcel(Parcel in) {
        Utils.copyFields(CREATOR.createFromParcel(in), this);
    }

    public static final Creator<CategoryList> CREATOR = new Creator() {
        public CategoryList[] newArray(int size) {
            return new CategoryList[size];
        }

        public CategoryList createFromParcel(Parcel in) {

            long start = System.currentTimeMillis();

            // Read first because writeToParcel wrote the count before the bytes; changing the
            // order on either side would misread the parcel.
            int readSize = in.readInt();
            byte[] compressedData = new byte[readSize];
            // The buffer was sized from the count just read, e.g. 900 written bytes give a
            // 900-byte array to fill.
            in.readByteArray(compressedData);
            try {
                String jsonString = Utils.decompress(compressedData);
                Log.d(TAG, " MEASURE_TIME Received bytes " + readSize + " json size:" + jsonString.length());
                CategoryList object = Utils.getGsonObject().fromJson(jsonString, CategoryList.class);
                Log.d(TAG, " Gson Json string size:" + jsonString.length());
                Log.d(TAG, " MEASURE_TIME Total read time " + (System.currentTimeMillis() - start));
                return object;
            } catch (Exception e) {
                // Decompression or JSON errors are printed and turned into a null CategoryList
                // instead of a partly filled one.
                e.printStackTrace();
                return null;
            }
        }
    };
}
