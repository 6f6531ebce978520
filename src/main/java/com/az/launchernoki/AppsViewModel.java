/*
 * Hands launcher data to the UI as LiveData, and each getter returns the matching
 * LauncherRepository stream as is. One repository is created per view model from the Application,
 * so it survives activity recreation along with the view model.
 */
package com.az.launchernoki;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import repository.LauncherRepository;

import app.model.AppItem;
import app.model.AppItem2;
import app.model.CheckBoxItem;
import app.model.CheckItem;

public class AppsViewModel extends AndroidViewModel {
    private final LauncherRepository repository;

    public AppsViewModel(@NonNull Application application) {
        super(application);
        repository = new LauncherRepository(application);
    }

    public LiveData<List<AppItem2>> getAllApps() {
        return repository.getOneApps();
    }

    public LiveData<List<AppItem>> getDockApps() {
        return repository.getIconNotifications();
    }

    public LiveData<List<CheckBoxItem>> getHiddenAppStates() {
        return repository.getHideStates();
    }

    public LiveData<List<AppItem2>> getShortcutApps() {
        return repository.getShortcutApps();
    }

    public LiveData<List<CheckItem>> getShortcutAppStates() {
        return repository.getShortcutStates();
    }

}
