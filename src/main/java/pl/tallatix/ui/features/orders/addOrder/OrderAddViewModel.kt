/*
 * Runs a multi-step add-order flow, where each call to addOrder advances from currentStep to the
 * next step. Each step fetches an OrderAddUI from GetOrdersUseCase and publishes it twice: as the
 * operation result in orderAddState and as the plain latest value in orderAddUi. Step 1 clears
 * orderId and email, step 2 needs orderId, and step 3 needs both, so callers must set those fields
 * before calling addOrder. sendActivationCodeEmail reads the email token from the last successful
 * result and records in emailState whether an email was sent.
 */
package pl.tallatix.ui.features.orders.addOrder

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider
import com.garlaro.android.arch.ui.launchInCoroutineScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import pl.tallatix.domain.features.orders.GetOrdersUseCase
import pl.tallatix.ui.common.model.ErrorWithRetryFunction
import pl.tallatix.ui.features.favorite.mutableListStateFlow
import pl.tallatix.ui.features.favorite.newOperationStateFlow
import pl.tallatix.ui.features.orders.model.OrderAddUI
import pl.tallatix.ui.features.orders.model.toOrderAddUI
import pl.tallatix.ui.navigation.MainNavigationDispatcher

@HiltViewModel
class OrderAddViewModel @Inject constructor(
    private val ordersUseCase: GetOrdersUseCase,
    state: SavedStateHandle,
    private val navigationDispatcher: MainNavigationDispatcher,
    private val errorDetailsProvider: ErrorDetailsProvider,
) : ViewModel() {

    /**
     * Must be set by the caller before advancing to step 2 or 3; while it is null, those steps do
     * nothing.
     */
    var orderId: Long? = null

    /**
     * Passed as the code to getOrderAddByCode in step 3 and copied into orderSMSCode.
     */
    var email: String? = null

    /**
     * Each failure of the first-step load appends an entry whose retry function reruns that load.
     */
    private val errors: MutableStateFlow<SnapshotStateList<ErrorWithRetryFunction>> = mutableListStateFlow()
    val errorsFlow = errors.asStateFlow()

    /**
     * Starts at 1 and is set only after a step's fetch returns, so a failed fetch leaves the user
     * on the previous step.
     */
    val currentStep = mutableIntStateOf(1)

    val loading = mutableStateOf(false)

    /**
     * Holds the outcome of the latest step load; sendActivationCodeEmail reads its success value.
     */
    private val orderAddState = newOperationStateFlow<OrderAddUI?>()

    val orderAddStateFlow = orderAddState.asStateFlow()

    /**
     * Reset to null at the start of the first-step load, so stale data from an earlier flow is not
     * shown.
     */
    private val orderAddUi: MutableStateFlow<OrderAddUI?> = MutableStateFlow(value = null)
    val orderAddUiFlow = orderAddUi.asStateFlow()

    private val emailState = newOperationStateFlow<Boolean>()
    val emailStateFlow = emailState.asStateFlow()

    fun addOrder() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                setLoading(true)
                // Load the step that follows the current one
                when(currentStep.intValue + 1) {
                    1 -> {
                        loadOrderAddFirstStep()
                    }

                    2 -> {
                        // Without an orderId nothing is launched, and the step stays where it was.
                        orderId?.let { orderId ->
                            orderAddState.launchInCoroutineScope(
                                scope = this@OrderAddViewModel,
                                navigationDispatcherProvider = { navigationDispatcher },
                                errorDetailsProvider = { errorDetailsProvider },
                            ) {
                                // The orderId is put onto the model because the model returned by
                                // toOrderAddUI does not carry the id used for the lookup.
                                val orderAddUI = ordersUseCase
                                    .getOrderAddById(orderId)
                                    .toOrderAddUI()
                                    .also { it.orderId = orderId }

                                currentStep.intValue = 2
                                orderAddUi.emit(orderAddUI)

                                orderAddUI
                            }
                        }
                    }

                    3 -> {
                        // Both values must be present, otherwise this step is skipped.
                        orderId?.let { orderIdValue ->
                            email?.let { email ->
                                orderAddState.launchInCoroutineScope(
                                    scope = this@OrderAddViewModel,
                                    navigationDispatcherProvider = { navigationDispatcher },
                                    errorDetailsProvider = { errorDetailsProvider },
                                ) {
                                    val orderAddUI = ordersUseCase
                                        .getOrderAddByCode(email)
                                        .toOrderAddUI()
                                        .also {
                                            it.orderId = orderIdValue
                                            it.orderSMSCode = email
                                        }

                                    currentStep.intValue = 3
                                    orderAddUi.emit(orderAddUI)

                                    orderAddUI
                                }
                            }
                        }
                    }
                }
                setLoading(false)
            }
        }
    }

    /**
     * Reset happens inside the launched block, before the fetch, so orderId, email and the shown
     * model are already cleared if getOrderAdd fails.
     */
    fun loadOrderAddFirstStep() {
        orderAddState.launchInCoroutineScope(
            scope = this,
            navigationDispatcherProvider = { navigationDispatcher },
            errorDetailsProvider = { errorDetailsProvider },
            onError = { err -> errors.update { it.apply { add(ErrorWithRetryFunction(err) { loadOrderAddFirstStep() }) } } },
        ) {
            currentStep.intValue = 1
            orderId = null
            email = null
            orderAddUi.emit(null)

            // This local shadows the field, which is why the emit below goes through
            // this.orderAddUi.
            val orderAddUi = ordersUseCase
                .getOrderAdd()
                .toOrderAddUI()

            orderAddUi
                .also { this.orderAddUi.emit(it) }
        }
    }

    /**
     * Replaces the email operation result with false, which marks any "email sent" toast as
     * handled.
     */
    fun removeToastEmailToastFlag() {
        emailState.launchInCoroutineScope(
            scope = this,
            navigationDispatcherProvider = { navigationDispatcher },
            errorDetailsProvider = { errorDetailsProvider },
        ) {
            false
        }
    }

    fun sendActivationCodeEmail() {
        // An email is only attempted when the last successful step result carries an emailToken.
        val orderAddUI: OrderAddUI? = orderAddStateFlow.value.successValue
        orderAddUI?.emailToken?.let {
            emailState.launchInCoroutineScope(
                scope = this,
                navigationDispatcherProvider = { navigationDispatcher },
                errorDetailsProvider = { errorDetailsProvider },
            ) {
                setLoading(true)
                // Reads the state again inside the launched block instead of reusing the value
                // read above.
                val orderAddUI = orderAddStateFlow.value.successValue
                // An email goes out only when no SMS code is stored yet, and the result is true.
                // Once a code exists, nothing is sent and the result is false.
                if (orderAddUI?.orderSMSCode.isNullOrEmpty()) {
                    // The loading flag is cleared before sendActivationEmail is called, so it is
                    // not shown during the send.
                    setLoading(false)
                    ordersUseCase.sendActivationEmail(it)
                    true
                } else {
                    setLoading(false)
                    false
                }
            }
        }
    }

    fun setLoading(loading: Boolean) {
        this.loading.value = loading
    }

}
