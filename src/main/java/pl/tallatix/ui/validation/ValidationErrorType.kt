package pl.tallatix.ui.validation

/**
 * Why a form field's value was rejected; ValidationUtils.getErrorMessage gives the text shown.
 */
enum class ValidationErrorType {
    Empty,
    TooShort,
    ContainsSpecialChar,
    MinAge,
    WrongPersonalId,
    FullNameError,
    CodeError,
    WrongEmail,
    DifferentEmails,
    InvalidPhoneNum,
}
