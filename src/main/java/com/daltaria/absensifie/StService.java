package com.daltaria.absensifie;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.ListResult;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Wraps Firebase Storage calls. Every path is resolved as a child of the root reference, and
 * results reach callers only through listeners and view visibility.
 */
public class StService {

    private FirebaseStorage storage = FirebaseStorage.getInstance();
    private StorageReference storageRef = storage.getReference();


        /**
         * Returns before the upload finishes. Both outcomes are logged, and the returned task tells
         * the caller whether the image was stored.
         */
        public UploadTask uploadImage(Bitmap imageBitmap, String pathReference)
        {

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Quality 100 is the top of JPEG's 0 to 100 range. The bytes replace any object
            // already stored at pathReference.
            imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] data = baos.toByteArray();
            final UploadTask uploadTask = storageRef.child(pathReference).putBytes(data);

            uploadTask.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception exception) {
                    // Handle unsuccessful uploads
                    Log.i("CEK", "onFailure: ");
                    exception.printStackTrace();
                }
            }).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                    Log.i("CEK", "onSuccess: ");
                }
            });
            return uploadTask;

        }


        /**
         * Shows the progress panel, then fills imageView from a cached or freshly downloaded copy.
         * inOut must not be null, because equals is called on it.
         */
        public void downloadImage(Context context, final ImageView imageView, String pathReference,
                                  String fileName, final LinearLayout ll_progresbar, final LinearLayout ll_errorinfo,
                                  String inOut
        )
        {
            ll_progresbar.setVisibility(View.VISIBLE);


            // The local copy lives in the app's external files dir as fileName plus .jpg, so "a1"
            // becomes a1.jpg. A download writes over that file.
            final File localFile = new File(context.getExternalFilesDir(null), fileName +".jpg");

//            Jika file download sebelumnya pernah terdownload dengan nama file sama, maka tampilkan saja
                if ( localFile.exists() && inOut.equals("in") ){

                    Bitmap src = BitmapFactory.decodeFile(localFile.getAbsolutePath());
                    imageView.setImageBitmap(src);
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

                    ll_progresbar.setVisibility(View.GONE);

                }else{



            storageRef.child(pathReference).getFile(localFile).addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {

                    Bitmap src = BitmapFactory.decodeFile(localFile.getAbsolutePath());
                    imageView.setImageBitmap(src);
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

                    ll_progresbar.setVisibility(View.GONE);

                }
            }).addOnFailureListener(new OnFailureListener() {
                // On failure the error panel is shown and the progress panel hidden, while
                // imageView keeps whatever it showed before.
                @Override
                public void onFailure(Exception exception) {
                    // Handle any errors

                    ll_errorinfo.setVisibility(View.VISIBLE);
                    ll_progresbar.setVisibility(View.GONE);


                }
            });

//      Akhir perbandingan file yang sudah didownload
            }



        }




    /**
     * Deletes the files directly inside the folder named memberId-organizationId, so "m7" and
     * "org1" give "m7-org1". listAll reports subfolders as prefixes, which are not deleted.
     */
    public void deleteMemberImageData(String memberId,String organizationId, final LinearLayout ll_progressbar)
    {
        ll_progressbar.setVisibility(View.VISIBLE);

        final StorageReference refFolder = storageRef.child(memberId + "-" + organizationId );

        refFolder.listAll()
                .addOnSuccessListener(new OnSuccessListener<ListResult>() {
                    @Override
                    public void onSuccess(ListResult listResult) {
                        // Each delete runs independently; the progress panel is hidden once the
                        // last one settles, or at once for an empty folder.
                        final int[] remaining = {listResult.getItems().size()};
                        if (remaining[0] == 0) {
                            ll_progressbar.setVisibility(View.GONE);
                        }
                        for (StorageReference item : listResult.getItems()) {

                            refFolder.child(item.getName()).delete()
                                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                                        @Override
                                        public void onSuccess(Void aVoid) {
                                            // File deleted successfully
                                            if (--remaining[0] == 0) ll_progressbar.setVisibility(View.GONE);


                                        }
                                    }).addOnFailureListener(new OnFailureListener() {
                                        @Override
                                        public void onFailure(Exception exception) {
                                            // Uh-oh, an error occurred!
                                            if (--remaining[0] == 0) ll_progressbar.setVisibility(View.GONE);

                                        }
                                    });
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // Uh-oh, an error occurred!
                        ll_progressbar.setVisibility(View.GONE);

                    }
                });


    }




}
