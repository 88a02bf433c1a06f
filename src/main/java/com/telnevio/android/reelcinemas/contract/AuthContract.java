package com.telnevio.android.reelcinemas.contract;

import com.telnevio.android.reelcinemas.models.SignUpFields;
import com.telnevio.android.reelcinemas.models.UpdateProfileFields;

/**
 * Login, registration and profile operations. Calls for an existing user take a token, and
 * uploadProfilePhoto takes both the image bytes and the user id.
 */
public interface AuthContract {
    void loginUser(String username, String password);

    void registerUser(SignUpFields signUpFields);

    void getUserDetails(String accesstoken, String email);

    void updateProfile(UpdateProfileFields updateProfileFields, String token);

    void deleteProfilePhoto(String userId, String token);

    void changePassword(String username, String currentPwd, String newPwd, String token);

    void resetPassword(String email);

    void uploadProfilePhoto(byte[] imageBytes, String userId, String token);
}
