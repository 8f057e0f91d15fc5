package app.device

/**
 * Every query is scoped to the gamePackageName fixed at construction.
 */
class RepositoryKeyCoroutine(
    private val repository: RemoteRepository,
    private val gamePackageName: String
) {
    suspend fun loadGpuControlSetting() =
        repository.gosQuery.getGpuControlSetting(gamePackageName)

    suspend fun loadPackageData() =
        repository.gosQuery.getPackageData(gamePackageName)
}
