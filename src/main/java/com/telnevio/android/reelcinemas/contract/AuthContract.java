package com.telnevio.android.reelcinemas.contract;

import com.telnevio.android.reelcinemas.models.SignUpFields;
import com.telnevio.android.reelcinemas.models.UpdateProfileFields;

/**
 * Login, registration and profile operations. Calls for an existing user are keyed by email, and
 * uploadProfilePhoto takes both the image bytes and the file path.
 */
public interface AuthContract {
    void loginUser(String username, String password);

    void registerUser(SignUpFields signUpFields);

    void getUserDetails(String accesstoken, String email);

    void updateProfile(UpdateProfileFields updateProfileFields, String email);

    void deleteProfilePhoto(String authToken, String email);

    void changePassword(String aithToken, String email, String newPassword, String oldPassword);

    void resetPassword(String email);

    void uploadProfilePhoto(byte[] imgBytes, String filePath, String email);
}
