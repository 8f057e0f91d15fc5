package app.device

/**
 * Every query is scoped to the gamePackageName fixed at construction.
 */
class RepositoryKeyCoroutine(
    private val repository: RemoteRepository,
    private val gamePackageName: String
) : suspend (kotlinx.coroutines.CoroutineScope) -> Any? {
    private var kind = 2

    /** The task as its launchers build it: kind 2 reads the package data, any other the GPU control setting. */
    constructor(repository: RemoteRepository, gamePackageName: String, @Suppress("UNUSED_PARAMETER") completion: Any?, kind: Int) : this(repository, gamePackageName) {
        this.kind = kind
    }

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): Any? =
        if (kind == 2) loadPackageData() else loadGpuControlSetting()

    suspend fun loadGpuControlSetting() =
        repository.gosQuery.getGpuControlSetting(gamePackageName)

    suspend fun loadPackageData() =
        repository.gosQuery.getPackageData(gamePackageName)
}
