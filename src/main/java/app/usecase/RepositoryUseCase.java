package app.usecase;

import app.device.RemoteRepository;

/**
 * A use case run on the remote repository, chosen by kind; the component builds kind 1 for
 * SettingCustomizationsGamesViewModel (its game list).
 */
public final class RepositoryUseCase {
    public final int kind;
    public final RemoteRepository repository;

    public RepositoryUseCase(int kind, RemoteRepository repository) {
        this.kind = kind;
        this.repository = repository;
    }
}
