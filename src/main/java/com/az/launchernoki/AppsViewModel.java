package com.az.launchernoki;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import repository.AppRepository;

import model.AppItem;
import model.AppItem2;
import model.CheckBoxItem;
import model.CheckItem;

/**
 * Gives the UI the repository's LiveData lists. The repository is built from the Application, so
 * it lives as long as this view model.
 */
public class AppsViewModel extends AndroidViewModel {
    private final AppRepository repository;

    public AppsViewModel(@NonNull Application application) {
        super(application);
        repository = new AppRepository(application);
    }

    public LiveData<List<AppItem>> getOneApps() {
        return repository.getOneApps();
    }

    public LiveData<List<AppItem2>> getIconNotifications() {
        return repository.getIconNotifications();
    }

    public LiveData<List<AppItem2>> getHiddenApps() {
        return repository.getHiddenApps();
    }

    public LiveData<List<CheckBoxItem>> getShortcutApps() {
        return repository.getShortcutApps();
    }

    public LiveData<List<CheckItem>> getShortcutTimes() {
        return repository.getShortcutTimes();
    }

}
